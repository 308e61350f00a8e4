/*
 * A Dagger factory that gets a Gson from its provider and passes it to
 * NetworkModule.provideConverterFactory on every get call.
 */
package com.talleno.cnetwork.module;

import com.google.gson.Gson;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The converter factory of the API services, from NetworkModule.provideConverterFactory.
 */
public final class ConverterFactoryFactory implements Factory<CnetworkConverterFactory> {
    private final NetworkModule module;
    private final Provider<Gson> gson;

    public ConverterFactoryFactory(NetworkModule module, Provider<Gson> gson) {
        this.module = module;
        this.gson = gson;
    }

    @Override
    public CnetworkConverterFactory get() {
        // Each call asks the provider again and calls the module again, so any caching is left to
        // the component. A null from the module throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(module.provideConverterFactory(gson.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as the constructor, typed as the Factory interface.
     */
    public static Factory<CnetworkConverterFactory> create(NetworkModule module, Provider<Gson> gson) {
        return new ConverterFactoryFactory(module, gson);
    }
}
