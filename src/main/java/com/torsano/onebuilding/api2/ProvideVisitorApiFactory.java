/*
 * Supplies a WalletApi built by ApiServiceFactory.providePaymentApi from an OkHttpClient and a
 * CnetworkConverterFactory read from providers when get runs. The constructor and create do
 * nothing beyond storing the module and providers.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.WalletApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideVisitorApiFactory implements Factory<WalletApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideVisitorApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // With assertions off these checks are skipped, letting a null through to fail inside get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public WalletApi get() {
    // Repeated calls rebuild through the module, with the client fetched before the converter; a
    // null WalletApi raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePaymentApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideVisitorApiFactory(module, okHttpClientProvider, configProvider);
  }
}
