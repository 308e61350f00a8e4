/*
 * Supplies a StubApi by handing the current OkHttpClient and CnetworkConverterFactory from its
 * providers to ApiServiceFactory.provideLiveApi on each get. Whether the result is reused is up to
 * that method. A null result is turned into a NullPointerException carrying a fixed message.
 */
package com.torsano.onebuilding.api2;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.torsano.onebuilding.api.StubApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkApiFactory implements Factory<StubApi> {
    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> okHttpClient;
    /**
     * requestInterceptor holds the CnetworkConverterFactory provider, whose value becomes
     * provideLiveApi's second argument.
     */
    private final Provider<CnetworkConverterFactory> requestInterceptor;

    public NetworkApiFactory(ApiServiceFactory module,
            Provider<OkHttpClient> okHttpClient,
            Provider<CnetworkConverterFactory> requestInterceptor) {
        // These asserts check only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
        assert requestInterceptor != null;
        this.requestInterceptor = requestInterceptor;
    }

    @Override
    public StubApi get() {
        return Preconditions.checkNotNull(
                module.provideLiveApi(okHttpClient.get(), requestInterceptor.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StubApi> create(ApiServiceFactory module,
            Provider<OkHttpClient> okHttpClient,
            Provider<CnetworkConverterFactory> requestInterceptor) {
        return new NetworkApiFactory(module, okHttpClient, requestInterceptor);
    }
}
