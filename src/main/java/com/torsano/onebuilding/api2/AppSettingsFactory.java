/*
 * Supplies a PushNotifier by handing the context provider's current value to
 * AppModule.provideAppSettings on each get. Because that method caches in the module, repeated
 * calls return one object, and a null result would become a NullPointerException.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.data.PushNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<PushNotifier> {
    private final AppModule module;
    private final Provider<Context> context;

    public AppSettingsFactory(AppModule module,
            Provider<Context> context) {
        // A plain assert checks only when assertions are enabled, so otherwise a null argument
        // passes and fails later in get.
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public PushNotifier get() {
        return Preconditions.checkNotNull(
                module.provideAppSettings(context.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushNotifier> create(AppModule module,
            Provider<Context> context) {
        return new AppSettingsFactory(module, context);
    }
}
