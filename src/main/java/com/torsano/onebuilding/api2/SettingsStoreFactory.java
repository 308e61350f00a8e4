/*
 * Supplies the shared DbHelper. get routes the context provider's value through
 * AppModule.getSettingsStore to the static provideSettingsStore cache, so the first context used
 * decides how the object is built, and every later get returns that object.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.data.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<DbHelper> {
    private final AppModule module;
    private final Provider<Context> context;

    public SettingsStoreFactory(AppModule module,
            Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public DbHelper get() {
        return Preconditions.checkNotNull(
                module.getSettingsStore(context.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DbHelper> create(AppModule module,
            Provider<Context> context) {
        return new SettingsStoreFactory(module, context);
    }
}
