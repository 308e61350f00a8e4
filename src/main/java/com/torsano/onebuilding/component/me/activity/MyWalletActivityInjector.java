/*
 * Sets the walletApi field of a MyWalletActivity from a WalletApi Provider held since
 * construction; injectMembers calls get() once per activity and assigns the result.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.WalletApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyWalletActivityInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<WalletApi> walletRepositoryProvider;

  public MyWalletActivityInjector(Provider<WalletApi> walletRepositoryProvider) {
    assert walletRepositoryProvider != null;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  public static MembersInjector<MyWalletActivity> create(
      Provider<WalletApi> walletRepositoryProvider) {
    return new MyWalletActivityInjector(walletRepositoryProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() on every injection leaves any sharing of the WalletApi to the Provider's scope.
    instance.walletApi = walletRepositoryProvider.get();
  }
}
