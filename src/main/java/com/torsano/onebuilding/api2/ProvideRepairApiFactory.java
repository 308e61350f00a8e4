/*
 * Returns a LegacyApi obtained from ApiServiceFactory.provideParkingLockApi, given an OkHttpClient
 * and a CnetworkConverterFactory fetched from the stored providers. Only references are kept at
 * construction, and the build happens inside get.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.LegacyApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRepairApiFactory implements Factory<LegacyApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideRepairApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    // These asserts do nothing unless assertions are enabled, so they do not reliably reject null.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public LegacyApi get() {
    // The providers are asked anew on each call, client first; a null LegacyApi raises
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideParkingLockApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LegacyApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideRepairApiFactory(module, okHttpClientProvider, configProvider);
  }
}
