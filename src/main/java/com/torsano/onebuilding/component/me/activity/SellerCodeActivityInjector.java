/*
 * Gives a SellerCodeActivity an AppPrefs in userSession and a CouponApi in sellerApi, each drawn
 * from a Provider stored at construction and read again on every injectMembers call.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerCodeActivityInjector implements MembersInjector<SellerCodeActivity> {
  private final Provider<AppPrefs> apiServiceProvider;

  private final Provider<CouponApi> sellerRepositoryProvider;

  /**
   * Takes AppPrefs first and CouponApi second, the reverse of SellerInputActivityInjector; the
   * differing Provider types make a swapped call fail to compile.
   */
  public SellerCodeActivityInjector(
      Provider<AppPrefs> apiServiceProvider, Provider<CouponApi> sellerRepositoryProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sellerRepositoryProvider != null;
    this.sellerRepositoryProvider = sellerRepositoryProvider;
  }

  public static MembersInjector<SellerCodeActivity> create(
      Provider<AppPrefs> apiServiceProvider, Provider<CouponApi> sellerRepositoryProvider) {
    return new SellerCodeActivityInjector(apiServiceProvider, sellerRepositoryProvider);
  }

  @Override
  public void injectMembers(SellerCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the AppPrefs Provider throws, sellerApi is left as it was.
    instance.userSession = apiServiceProvider.get();
    instance.sellerApi = sellerRepositoryProvider.get();
  }
}
