/*
 * Provides a CollectionApi by forwarding an OkHttpClient and a CnetworkConverterFactory, both read
 * from providers at call time, to ApiServiceFactory.provideCollectApi. create returns the new
 * instance typed as Factory<CollectionApi>.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.CollectionApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePropertyApiFactory implements Factory<CollectionApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvidePropertyApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // These are Java asserts: with assertions disabled a null passes here and the error appears
    // later in get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public CollectionApi get() {
    // Every get queries both providers and the module again; a null result throws
    // NullPointerException rather than being passed on.
    return Preconditions.checkNotNull(
        module.provideCollectApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvidePropertyApiFactory(module, okHttpClientProvider, configProvider);
  }
}
