/*
 * Sets the AppPrefs field of a CarPlateSync from a Provider. create wraps the provider, and
 * injectMembers fetches a value each time it is called. The constructor's assert runs only when
 * assertions are enabled.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarPlateSync_MembersInjector implements MembersInjector<CarPlateSync> {
    private final Provider<AppPrefs> userPrefsProvider;

    public CarPlateSync_MembersInjector(Provider<AppPrefs> userPrefsProvider) {
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
    }

    public static MembersInjector<CarPlateSync> create(Provider<AppPrefs> userPrefsProvider) {
        return new CarPlateSync_MembersInjector(userPrefsProvider);
    }

    @Override
    public void injectMembers(CarPlateSync instance) {
        // A null target fails with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userPrefs = userPrefsProvider.get();
    }
}
