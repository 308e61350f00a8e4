/*
 * Supplies CouponApi2 by passing the current OkHttpClient and CnetworkConverterFactory from their
 * providers to the module's provideAroundCouponApi; create builds the same factory as the
 * constructor.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.CouponApi2;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides CouponApi2 through provideAroundCouponApi, using the client and converter providers.
 */
public final class ProvideCouponApi2Factory implements Factory<CouponApi2> {
  private final ApiServiceFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CnetworkConverterFactory> configProvider;

  public ProvideCouponApi2Factory(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is kept: each get() takes fresh values from both providers and calls the module again,
   * so reuse of one CouponApi2 depends on the providers and the module.
   */
  @Override
  public CouponApi2 get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null on.
    return Preconditions.checkNotNull(
        module.provideAroundCouponApi(okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the constructor, with the same three arguments in the same order.
   */
  public static Factory<CouponApi2> create(
      ApiServiceFactory module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CnetworkConverterFactory> configProvider) {
    return new ProvideCouponApi2Factory(module, okHttpClientProvider, configProvider);
  }
}
