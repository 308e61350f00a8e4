/*
 * Supplies AdvertApi by passing the current OkHttpClient and CnetworkConverterFactory from their
 * providers to the module's provideAdvertApi; create builds the same factory as the constructor.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.AdvertApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AdvertApi through provideAdvertApi, using the client and converter providers.
 */
public final class ProvideAdvertApiFactory implements Factory<AdvertApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideAdvertApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is kept: each get() takes fresh values from both providers and calls the module again,
   * so reuse of one AdvertApi depends on the providers and the module.
   */
  @Override
  public AdvertApi get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null on.
    return Preconditions.checkNotNull(
        module.provideAdvertApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the constructor, with the same three arguments in the same order.
   */
  public static Factory<AdvertApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideAdvertApiFactory(module, okHttpClientProvider, configProvider);
  }
}
