/*
 * Supplies a RoomApi to Dagger. get delegates to provide, which takes an OkHttpClient and a
 * CnetworkConverterFactory from their providers on every call and passes them to the
 * ApiServiceFactory module's provideOwnerApi, whose result is returned as the RoomApi.
 */
package com.torsano.onebuilding.api2;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.torsano.onebuilding.api.RoomApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomApiFactory implements Factory<RoomApi> {

    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CnetworkConverterFactory> cnetworkProvider;

    @Override
    public RoomApi get() {
        return provide();
    }

    public RoomApiFactory(ApiServiceFactory module,
                          Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        // These asserts run only when Java assertions are enabled. Without them a null module or
        // provider is stored and fails as a NullPointerException on the first provide call.
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert cnetworkProvider != null;
        this.cnetworkProvider = cnetworkProvider;
    }

    /**
     * The client provider is called before the converter factory provider, each time provide() runs.
     */
    public RoomApi provide() {
        // A null from provideOwnerApi makes checkNotNull throw NullPointerException with this
        // message instead of handing null to the caller.
        return Preconditions.checkNotNull(
                module.provideOwnerApi(okHttpClientProvider.get(), cnetworkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call creates a new factory over the same module and providers.
     */
    public static Factory<RoomApi> create(ApiServiceFactory module,
                                          Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        return new RoomApiFactory(module, okHttpClientProvider, cnetworkProvider);
    }
}
