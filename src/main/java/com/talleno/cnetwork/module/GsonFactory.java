/*
 * A Dagger factory that calls NetworkModule.provideGson on every get. That method builds a new
 * Gson each time.
 */
package com.talleno.cnetwork.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The shared Gson, from NetworkModule.provideGson.
 */
public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        // A null from the module throws NullPointerException here with the message below, rather
        // than failing later where the Gson is used.
        return Preconditions.checkNotNull(module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
