/*
 * Gives a SellerInputActivity a CouponApi in sellerApi and an AppPrefs in userSession, reading
 * each from a Provider stored at construction whenever injectMembers runs.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerInputActivityInjector implements MembersInjector<SellerInputActivity> {
  private final Provider<CouponApi> sellerRepositoryProvider;

  private final Provider<AppPrefs> apiServiceProvider;

  /**
   * Takes CouponApi first and AppPrefs second, the reverse of SellerCodeActivityInjector even
   * though both fill the same two field names.
   */
  public SellerInputActivityInjector(
      Provider<CouponApi> sellerRepositoryProvider, Provider<AppPrefs> apiServiceProvider) {
    assert sellerRepositoryProvider != null;
    this.sellerRepositoryProvider = sellerRepositoryProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SellerInputActivity> create(
      Provider<CouponApi> sellerRepositoryProvider, Provider<AppPrefs> apiServiceProvider) {
    return new SellerInputActivityInjector(sellerRepositoryProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(SellerInputActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sellerApi is set first here, so a failing CouponApi Provider leaves userSession unset.
    instance.sellerApi = sellerRepositoryProvider.get();
    instance.userSession = apiServiceProvider.get();
  }
}
