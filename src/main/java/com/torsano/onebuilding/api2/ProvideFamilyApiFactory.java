/*
 * Builds an ImageTokenApi from an OkHttpClient alone, with no converter: get pulls the client from
 * its provider and passes it to ApiServiceFactory.provideQiniuApi.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.ImageTokenApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFamilyApiFactory implements Factory<ImageTokenApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProvideFamilyApiFactory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts guard against nulls only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageTokenApi get() {
    // Each call invokes the module again; a null result throws NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(
        module.provideQiniuApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageTokenApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideFamilyApiFactory(module, okHttpClientProvider);
  }
}
