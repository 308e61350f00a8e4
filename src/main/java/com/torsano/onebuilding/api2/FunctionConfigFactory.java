/*
 * Adapts DaoModule.getFunctionConfigService to Dagger's Factory. Each get pulls a DbHelper from
 * its provider and asks the module for the store, which the module caches per type.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.FunctionConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FunctionConfigFactory implements Factory<FunctionConfigStore> {

    private final DaoModule module;
    /**
     * This provider is queried on every provide call, even when the module already holds a cached
     * store.
     */
    private final Provider<DbHelper> dbHelperProvider;

    @Override
    public FunctionConfigStore get() {
        return provide();
    }

    public FunctionConfigFactory(DaoModule module,
                                     Provider<DbHelper> dbHelperProvider) {
        assert module != null;
        this.module = module;
        assert dbHelperProvider != null;
        this.dbHelperProvider = dbHelperProvider;
    }

    public FunctionConfigStore provide() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.getFunctionConfigService(dbHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FunctionConfigStore> create(DaoModule module,
                                                    Provider<DbHelper> dbHelperProvider) {
        return new FunctionConfigFactory(module, dbHelperProvider);
    }
}
