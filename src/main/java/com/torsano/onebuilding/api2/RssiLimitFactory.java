package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.house.RssiLimitStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an RssiLimitStore to Dagger. Each get passes a Context from the provider to
 * DaoModule.getRssiLimitInstance, which builds the store from the rssi limit DAO on first use and
 * returns the cached one after that.
 */
public final class RssiLimitFactory implements Factory<RssiLimitStore> {

    private final DaoModule module;
    private final Provider<Context> contextProvider;

    @Override
    public RssiLimitStore get() {
        return provide();
    }

    public RssiLimitFactory(DaoModule module,
                                     Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public RssiLimitStore provide() {
        // The Context is fetched on every call, even when the module already has a cached store. A
        // null result makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(
                module.getRssiLimitInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RssiLimitStore> create(DaoModule module,
                                                    Provider<Context> contextProvider) {
        return new RssiLimitFactory(module, contextProvider);
    }
}
