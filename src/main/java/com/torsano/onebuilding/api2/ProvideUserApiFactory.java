/*
 * Yields a MessageApi from ApiServiceFactory.provideMessageApi, passing an OkHttpClient and a
 * CnetworkConverterFactory pulled from providers at call time. create builds the same object as
 * the constructor, which keeps the three references unchanged.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.MessageApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUserApiFactory implements Factory<MessageApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideUserApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // Asserts execute only when assertions are enabled, so they are not a guaranteed null check.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public MessageApi get() {
    // Each get asks both providers and the module again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideUserApiFactory(module, okHttpClientProvider, configProvider);
  }
}
