/*
 * Yields an ArchivedApi by calling ApiServiceFactory.provideAppApi with an OkHttpClient taken from
 * the provider; the constructor and create only keep the two references.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.ArchivedApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMessageApiFactory implements Factory<ArchivedApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProvideMessageApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts are skipped unless assertions are enabled, so they cannot be relied on to
    // reject nulls.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ArchivedApi get() {
    // A null from the module is reported as a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAppApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArchivedApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideMessageApiFactory(module, okHttpClientProvider);
  }
}
