package com.torsano.onebuilding.api2;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.torsano.onebuilding.api.TalkbackApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TalkbackApi to Dagger. get delegates to provide, which reads an OkHttpClient and a
 * CnetworkConverterFactory from their providers each time and passes them to the ApiServiceFactory
 * module's provideVisibleTalkApi, returning its result as the TalkbackApi.
 */
public final class TalkbackApiFactory implements Factory<TalkbackApi> {

    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CnetworkConverterFactory> cnetworkProvider;

    @Override
    public TalkbackApi get() {
        return provide();
    }

    public TalkbackApiFactory(ApiServiceFactory module,
                              Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        // These asserts run only with Java assertions enabled, so a null argument is otherwise
        // kept and fails as a NullPointerException when provide runs.
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert cnetworkProvider != null;
        this.cnetworkProvider = cnetworkProvider;
    }

    public TalkbackApi provide() {
        // Java evaluates arguments left to right, so the client provider is called before the
        // converter provider. A null from the module makes checkNotNull throw
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideVisibleTalkApi(okHttpClientProvider.get(), cnetworkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new factory holding the given references.
     */
    public static Factory<TalkbackApi> create(ApiServiceFactory module,
                                              Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        return new TalkbackApiFactory(module, okHttpClientProvider, cnetworkProvider);
    }
}
