/*
 * Fills the ProductApi field of an AppDataHolder from a Provider. create wraps the provider, and
 * injectMembers asks it for a value on every call. The field is set directly, so the holder and
 * this injector must share a package.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.ProductApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDataHolder_MembersInjector implements MembersInjector<AppDataHolder> {
    private final Provider<ProductApi> dataManagerProvider;

    public AppDataHolder_MembersInjector(Provider<ProductApi> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<AppDataHolder> create(Provider<ProductApi> dataManagerProvider) {
        return new AppDataHolder_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(AppDataHolder instance) {
        // A null target is rejected with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
