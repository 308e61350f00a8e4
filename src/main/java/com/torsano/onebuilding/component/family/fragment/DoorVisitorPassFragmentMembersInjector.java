/*
 * Dagger members injector that stores a session provider and a house-store provider, then assigns
 * a value from each to DoorVisitorPassFragment on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets userInfo and visitorService on DoorVisitorPassFragment. The constructor order is
 * session first, then repository, unlike the other injectors here.
 */
public final class DoorVisitorPassFragmentMembersInjector implements MembersInjector<DoorVisitorPassFragment> {
    private final Provider<AppPrefs> sessionProvider;

    private final Provider<HouseStore> repositoryProvider;

    public DoorVisitorPassFragmentMembersInjector(Provider<AppPrefs> sessionProvider,
            Provider<HouseStore> repositoryProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // at injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<DoorVisitorPassFragment> create(Provider<AppPrefs> sessionProvider,
            Provider<HouseStore> repositoryProvider) {
        return new DoorVisitorPassFragmentMembersInjector(sessionProvider, repositoryProvider);
    }


    @Override
    public void injectMembers(DoorVisitorPassFragment instance) {
        // A null fragment is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInfo = sessionProvider.get();
        // visitorService receives the HouseStore value.
        instance.visitorService = repositoryProvider.get();
    }

}
