/*
 * Hands back a DoorApi built by ApiServiceFactory.provideGatewayApi from an OkHttpClient and a
 * CnetworkConverterFactory supplied by providers. The constructor records the three dependencies,
 * and get does the lookup and the building each time it is called.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.DoorApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePaymentApiFactory implements Factory<DoorApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvidePaymentApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // These null checks run only with assertions on.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public DoorApi get() {
    // Left-to-right evaluation fetches the client before the converter; a null DoorApi triggers
    // NullPointerException instead of a null return.
    return Preconditions.checkNotNull(
        module.provideGatewayApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoorApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvidePaymentApiFactory(module, okHttpClientProvider, configProvider);
  }
}
