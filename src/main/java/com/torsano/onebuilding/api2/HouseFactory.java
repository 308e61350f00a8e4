/*
 * Supplies a HouseStore to Dagger. Each get takes a Context from its provider and hands it to
 * DaoModule.getHouseInstance, which returns the cached store or builds it on first use.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.house.HouseStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HouseFactory implements Factory<HouseStore> {

    private final DaoModule module;
    private final Provider<Context> contextProvider;

    @Override
    public HouseStore get() {
        return provide();
    }

    public HouseFactory(DaoModule module,
                                     Provider<Context> contextProvider) {
        // These asserts run only with Java assertions enabled, so a null argument is otherwise
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public HouseStore provide() {
        return Preconditions.checkNotNull(
                module.getHouseInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HouseStore> create(DaoModule module,
                                                    Provider<Context> contextProvider) {
        return new HouseFactory(module, contextProvider);
    }
}
