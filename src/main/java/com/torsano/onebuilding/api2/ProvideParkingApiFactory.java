/*
 * Supplies a VisitorCarApi from ApiServiceFactory.provideVisitorApi, using an OkHttpClient and a
 * CnetworkConverterFactory that get pulls from the two providers. Construction only stores
 * references, and all lookups wait until get.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.VisitorCarApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideParkingApiFactory implements Factory<VisitorCarApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideParkingApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // Each assert is evaluated only with assertions enabled, so a null may be stored silently and
    // fail later in get instead.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public VisitorCarApi get() {
    // The client and then the converter are requested on every call; a null module result throws
    // NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideVisitorApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VisitorCarApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideParkingApiFactory(module, okHttpClientProvider, configProvider);
  }
}
