/*
 * Supplies a GsonConverterFactory2 built by AppModule.provideReactBridge from the Gson provider's
 * current value. That method keeps no cache, so each get yields a new converter factory even when
 * the Gson is the same.
 */
package com.torsano.onebuilding.api2;

import com.google.gson.Gson;
import com.torsano.onebuilding.reactnative.network.GsonConverterFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReactBridgeFactory
        implements Factory<GsonConverterFactory2> {
    private final AppModule module;
    private final Provider<Gson> gson;

    public ReactBridgeFactory(AppModule module,
            Provider<Gson> gson) {
        assert module != null;
        this.module = module;
        assert gson != null;
        this.gson = gson;
    }

    @Override
    public GsonConverterFactory2 get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideReactBridge(gson.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonConverterFactory2> create(AppModule module,
            Provider<Gson> gson) {
        return new ReactBridgeFactory(module, gson);
    }
}
