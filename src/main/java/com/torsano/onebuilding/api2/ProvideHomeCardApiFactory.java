/*
 * Supplies a HomeCardApi on each get() by handing the module's provideExtraCardApi an OkHttpClient
 * and a CnetworkConverterFactory from its providers; no result is cached, so each call reaches the
 * module again.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.HomeCardApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides HomeCardApi through provideExtraCardApi, using the client and converter providers.
 */
public final class ProvideHomeCardApiFactory implements Factory<HomeCardApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideHomeCardApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // Checked only when JVM assertions are enabled; without them a null argument is stored and
    // fails later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public HomeCardApi get() {
    // The client provider is asked before the converter provider, and a null from the module
    // throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideExtraCardApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeCardApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideHomeCardApiFactory(module, okHttpClientProvider, configProvider);
  }
}
