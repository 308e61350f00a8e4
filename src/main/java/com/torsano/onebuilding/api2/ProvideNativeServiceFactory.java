/*
 * Supplies a NativeService by passing a GsonConverterFactory2 from bridgeProvider to
 * ApiServiceFactory.provideNativeService; unlike the other factories in this package it needs no
 * OkHttpClient.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.reactnative.model.NativeService;
import com.torsano.onebuilding.reactnative.network.GsonConverterFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNativeServiceFactory implements Factory<NativeService> {
  private final ApiServiceFactory module;

  /**
   * Read on every get, so the converter is whatever this provider returns at that moment.
   */
  private final Provider<GsonConverterFactory2> bridgeProvider;

  public ProvideNativeServiceFactory(
      ApiServiceFactory module,
      Provider<GsonConverterFactory2> bridgeProvider) {
    assert module != null;
    this.module = module;
    assert bridgeProvider != null;
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public NativeService get() {
    // A null result is rejected with NullPointerException, and the module method runs again on
    // each call.
    return Preconditions.checkNotNull(
        module.provideNativeService(bridgeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NativeService> create(
      ApiServiceFactory module,
      Provider<GsonConverterFactory2> bridgeProvider) {
    return new ProvideNativeServiceFactory(module, bridgeProvider);
  }
}
