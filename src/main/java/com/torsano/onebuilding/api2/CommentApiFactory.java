/*
 * Supplies a CommentApi to Dagger. get delegates to provide, which reads an OkHttpClient and a
 * CnetworkConverterFactory from their providers on every call and passes both to the
 * ApiServiceFactory module's provideCommentApi.
 */
package com.torsano.onebuilding.api2;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.torsano.onebuilding.api.CommentApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for CommentApi built freshly from the module on each get(), using the HTTP client and
 * converter factory.
 */
public final class CommentApiFactory implements Factory<CommentApi> {

    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CnetworkConverterFactory> cnetworkProvider;

    @Override
    public CommentApi get() {
        return provide();
    }

    public CommentApiFactory(ApiServiceFactory module,
                             Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored unchecked and surfaces as a NullPointerException once provide runs.
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert cnetworkProvider != null;
        this.cnetworkProvider = cnetworkProvider;
    }

    public CommentApi provide() {
        // Java evaluates arguments left to right, so the client is fetched before the converter
        // factory. A null result makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCommentApi(okHttpClientProvider.get(), cnetworkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new factory around the same three references.
     */
    public static Factory<CommentApi> create(ApiServiceFactory module,
                                             Provider<OkHttpClient> okHttpClientProvider, Provider<CnetworkConverterFactory> cnetworkProvider) {
        return new CommentApiFactory(module, okHttpClientProvider, cnetworkProvider);
    }
}
