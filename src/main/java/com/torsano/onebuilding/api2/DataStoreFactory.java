/*
 * Supplies the shared AppPrefs. get passes the context provider's value through
 * AppModule.getDataStore to the static provideDataStore, so once the first instance is built,
 * every factory and every module yields that same object.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataStoreFactory implements Factory<com.torsano.onebuilding.data.AppPrefs> {
    private final AppModule module;
    private final Provider<Context> context;

    public DataStoreFactory(AppModule module,
            Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public com.torsano.onebuilding.data.AppPrefs get() {
        // Only the first context ever used matters; the static cache ignores later ones.
        return Preconditions.checkNotNull(
                module.getDataStore(context.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.torsano.onebuilding.data.AppPrefs> create(AppModule module,
            Provider<Context> context) {
        return new DataStoreFactory(module, context);
    }
}
