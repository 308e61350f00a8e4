/*
 * Dagger members injector for ComplaintApplyFragment. It keeps providers for the community API,
 * the house store and the session. On each injectMembers call it takes a value from each provider
 * and assigns them to api, houseManager and userInfo. The fields are written directly, so they
 * must be reachable from this package.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComplaintApplyFragmentMembersInjector implements MembersInjector<ComplaintApplyFragment> {
    private final Provider<CommunityApi> apiProvider;

    private final Provider<HouseStore> repositoryProvider;

    private final Provider<AppPrefs> sessionProvider;

    public ComplaintApplyFragmentMembersInjector(Provider<CommunityApi> apiProvider,
            Provider<HouseStore> repositoryProvider,
            Provider<AppPrefs> sessionProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // at injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<ComplaintApplyFragment> create(Provider<CommunityApi> apiProvider,
            Provider<HouseStore> repositoryProvider,
            Provider<AppPrefs> sessionProvider) {
        return new ComplaintApplyFragmentMembersInjector(
                apiProvider, repositoryProvider, sessionProvider);
    }


    @Override
    public void injectMembers(ComplaintApplyFragment instance) {
        // A null fragment is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
        instance.houseManager = repositoryProvider.get();
        instance.userInfo = sessionProvider.get();
    }

}
