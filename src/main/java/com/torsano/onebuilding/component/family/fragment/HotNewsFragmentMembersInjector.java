/*
 * Dagger members injector that stores two providers and, on each injectMembers call, assigns one
 * value from each to HotNewsFragment.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets userInfo and newsService on HotNewsFragment. The session provider comes before the
 * service provider in the constructor.
 */
public final class HotNewsFragmentMembersInjector implements MembersInjector<HotNewsFragment> {
    private final Provider<AppPrefs> sessionProvider;

    private final Provider<HeadlineApi> serviceProvider;

    public HotNewsFragmentMembersInjector(Provider<AppPrefs> sessionProvider,
            Provider<HeadlineApi> serviceProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // at injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<HotNewsFragment> create(Provider<AppPrefs> sessionProvider,
            Provider<HeadlineApi> serviceProvider) {
        return new HotNewsFragmentMembersInjector(sessionProvider, serviceProvider);
    }


    @Override
    public void injectMembers(HotNewsFragment instance) {
        // A null fragment is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInfo = sessionProvider.get();
        instance.newsService = serviceProvider.get();
    }

}
