/*
 * Produces a BankcardApi through ApiServiceFactory.provideEstateApi, giving it an OkHttpClient and
 * a CnetworkConverterFactory drawn from providers whenever get is called. Construction only stores
 * the module and providers, and create returns the new instance as a Factory<BankcardApi>.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.BankcardApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideShopApiFactory implements Factory<BankcardApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideShopApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // Assertions check these arguments only when enabled; otherwise a null surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public BankcardApi get() {
    // The client is requested before the converter; a null BankcardApi throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideEstateApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankcardApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideShopApiFactory(module, okHttpClientProvider, configProvider);
  }
}
