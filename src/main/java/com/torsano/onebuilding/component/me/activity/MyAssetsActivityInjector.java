/*
 * Dagger members injector for MyAsertsActivity that keeps four providers and copies their values
 * into four fields each time injectMembers runs. Go by the types rather than the provider field
 * names: the CouponApi provider is stored as addressServiceProvider and fills redCashService. The
 * UserCouponApi provider is assetServiceProvider and fills cardService, and the WalletApi provider
 * is assertServiceProvider and fills walletService.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.UserCouponApi;
import com.torsano.onebuilding.api.WalletApi;
import com.torsano.onebuilding.data.AppPrefs;

public final class MyAssetsActivityInjector implements dagger.MembersInjector<MyAsertsActivity> {
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;
  private final javax.inject.Provider<CouponApi> addressServiceProvider;
  private final javax.inject.Provider<UserCouponApi> assetServiceProvider;
  private final javax.inject.Provider<WalletApi> assertServiceProvider;

  public MyAssetsActivityInjector(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<CouponApi> addressServiceProvider,
      javax.inject.Provider<UserCouponApi> assetServiceProvider,
      javax.inject.Provider<WalletApi> assertServiceProvider) {
    // Each assert guards one provider; with assertions disabled, nulls pass here and fail at
    // get().
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert addressServiceProvider != null;
    this.addressServiceProvider = addressServiceProvider;
    assert assetServiceProvider != null;
    this.assetServiceProvider = assetServiceProvider;
    assert assertServiceProvider != null;
    this.assertServiceProvider = assertServiceProvider;
  }

  public static dagger.MembersInjector<MyAsertsActivity> create(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<CouponApi> addressServiceProvider,
      javax.inject.Provider<UserCouponApi> assetServiceProvider,
      javax.inject.Provider<WalletApi> assertServiceProvider) {
    return new MyAssetsActivityInjector(
        dataStoreProvider, addressServiceProvider, assetServiceProvider, assertServiceProvider);
  }

  @Override
  public void injectMembers(MyAsertsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sessionManager gets the AppPrefs value first and the other three follow in
    // constructor-parameter order, so a provider that throws leaves the later fields unset.
    instance.sessionManager = dataStoreProvider.get();
    instance.redCashService = addressServiceProvider.get();
    instance.cardService = assetServiceProvider.get();
    instance.walletService = assertServiceProvider.get();
  }
}
