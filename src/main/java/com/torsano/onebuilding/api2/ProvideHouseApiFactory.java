/*
 * Returns an IpApi made by ApiServiceFactory.provideToolsApi from an OkHttpClient that get obtains
 * from the stored provider; no converter is involved.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.IpApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideHouseApiFactory implements Factory<IpApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProvideHouseApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These are Java asserts, checked only under -ea, so nulls otherwise pass here and fail later
    // in get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IpApi get() {
    // Not cached: every get asks the provider and the module again, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideToolsApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IpApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideHouseApiFactory(module, okHttpClientProvider);
  }
}
