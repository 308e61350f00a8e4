/*
 * Dagger members injector that sets the api and userInfo fields of CommunityNoticeFragment, taking
 * one value from each of two providers on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommunityNoticeFragmentMembersInjector implements MembersInjector<CommunityNoticeFragment> {
    private final Provider<CommunityApi> apiProvider;

    private final Provider<AppPrefs> sessionProvider;

    public CommunityNoticeFragmentMembersInjector(Provider<CommunityApi> apiProvider,
            Provider<AppPrefs> sessionProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<CommunityNoticeFragment> create(Provider<CommunityApi> apiProvider,
            Provider<AppPrefs> sessionProvider) {
        return new CommunityNoticeFragmentMembersInjector(apiProvider, sessionProvider);
    }


    @Override
    public void injectMembers(CommunityNoticeFragment instance) {
        // A null fragment is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
        instance.userInfo = sessionProvider.get();

    }

}
