/*
 * Supplies an ElevatorApi on each get() by handing the module's provideLiftApi an OkHttpClient and
 * a CnetworkConverterFactory from its providers; no result is cached, so each call reaches the
 * module again.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.ElevatorApi;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ElevatorApi through provideLiftApi, using the client and converter providers.
 */
public final class ProvideElevatorApiFactory implements Factory<ElevatorApi> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideElevatorApiFactory(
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
  public ElevatorApi get() {
    // The client provider is asked before the converter provider, and a null from the module
    // throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideLiftApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElevatorApi> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideElevatorApiFactory(module, okHttpClientProvider, configProvider);
  }
}
