/*
 * A MembersInjector that fills ScanHandler's package-private api and unionPayService fields from
 * two providers. Each injectMembers call asks each provider for a value again, so whether handlers
 * share service objects depends on how the providers are scoped.
 */
package com.torsano.onebuilding.data;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.CouponApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScanHandlerInjector implements MembersInjector<ScanHandler> {
  private final Provider<CouponApi> appComponentProvider;
  private final Provider<CommunityApi> unionPayServiceProvider;

  public ScanHandlerInjector(
      Provider<CouponApi> appComponentProvider,
      Provider<CommunityApi> unionPayServiceProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, when injectMembers calls get() on it.
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;  
    assert unionPayServiceProvider != null;
    this.unionPayServiceProvider = unionPayServiceProvider;
  }

  public static MembersInjector<ScanHandler> create(
      Provider<CouponApi> appComponentProvider,
      Provider<CommunityApi> unionPayServiceProvider) {
    return new ScanHandlerInjector(appComponentProvider, unionPayServiceProvider);
  }

  @Override
  public void injectMembers(ScanHandler instance) {
    // A null target is rejected before either provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.api = appComponentProvider.get();

    instance.unionPayService = unionPayServiceProvider.get();
  }
}
