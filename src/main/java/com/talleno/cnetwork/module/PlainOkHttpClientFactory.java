/*
 * A Dagger factory that asks its provider for the Application and passes it to
 * NetworkModule.providePlainOkHttpClient on every get call.
 */
package com.talleno.cnetwork.module;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The OkHttpClient without signing, from NetworkModule.providePlainOkHttpClient.
 */
public final class PlainOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<Application> application;

    public PlainOkHttpClientFactory(NetworkModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public OkHttpClient get() {
        // Each call builds a new client without signing. It shares the module's one Cache with the
        // signing clients, so both kinds use the same http cache folder.
        return Preconditions.checkNotNull(module.providePlainOkHttpClient(application.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<Application> application) {
        return new PlainOkHttpClientFactory(module, application);
    }
}
