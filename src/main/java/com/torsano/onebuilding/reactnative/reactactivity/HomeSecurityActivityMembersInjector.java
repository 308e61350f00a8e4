/*
 * Fills HomeSecurityActivity's HouseStore field: create wraps a provider, and injectMembers takes
 * a value from it. The activity's getLaunchOptions calls houseStore.findHouses, so the store must
 * be set before the React delegate builds its launch props.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the house store on a HomeSecurityActivity.
 */
public final class HomeSecurityActivityMembersInjector implements MembersInjector<HomeSecurityActivity> {
    private final Provider<HouseStore> houseStoreProvider;

    public HomeSecurityActivityMembersInjector(Provider<HouseStore> houseStoreProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // with a NullPointerException on the first injectMembers.
        assert houseStoreProvider != null;
        this.houseStoreProvider = houseStoreProvider;
    }

    public static MembersInjector<HomeSecurityActivity> create(Provider<HouseStore> houseStoreProvider) {
        return new HomeSecurityActivityMembersInjector(houseStoreProvider);
    }

    @Override
    public void injectMembers(HomeSecurityActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One provider get() per call; whether every activity shares one HouseStore depends on the
        // provider's scope.
        instance.houseStore = houseStoreProvider.get();
    }
}
