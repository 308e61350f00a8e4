/*
 * Delivers an OnebuildingApi by calling ApiServiceFactory.provideMainApi with an OkHttpClient and
 * a CnetworkConverterFactory obtained from providers each time get runs. create is a static
 * shortcut to the constructor, which only stores its arguments.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOrderApiFactory implements Factory<OnebuildingApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideOrderApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // These assertions guard against null only when enabled; otherwise a null argument causes a
    // NullPointerException at the first get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public OnebuildingApi get() {
    // Nothing is memoised, so repeated calls rebuild through the module; a null result is refused
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnebuildingApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideOrderApiFactory(module, okHttpClientProvider, configProvider);
  }
}
