/*
 * Dagger members injector that stores two providers and, on each injectMembers call, assigns one
 * value from each to ComplaintListFragment.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets complaintService and userInfoManager on ComplaintListFragment; both must stay non-private for this direct
 * assignment.
 */
public final class ComplaintListFragmentMembersInjector implements MembersInjector<ComplaintListFragment> {
    private final Provider<CommunityApi> apiProvider;

    private final Provider<AppPrefs> sessionProvider;

    public ComplaintListFragmentMembersInjector(Provider<CommunityApi> apiProvider,
            Provider<AppPrefs> sessionProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // at injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<ComplaintListFragment> create(Provider<CommunityApi> apiProvider,
            Provider<AppPrefs> sessionProvider) {
        return new ComplaintListFragmentMembersInjector(apiProvider, sessionProvider);
    }


    @Override
    public void injectMembers(ComplaintListFragment instance) {
        // A null fragment is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.complaintService = apiProvider.get();
        instance.userInfoManager = sessionProvider.get();
    }

}
