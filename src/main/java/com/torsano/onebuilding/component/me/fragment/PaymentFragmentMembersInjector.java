/*
 * Implements Dagger's MembersInjector for PaymentFragment by setting its paymentApi field from a
 * WalletApi provider; create is a static factory over the constructor.
 */
package com.torsano.onebuilding.component.me.fragment;

import com.torsano.onebuilding.api.WalletApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragmentMembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<WalletApi> apiProvider;

  public PaymentFragmentMembersInjector(Provider<WalletApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentFragment> create(Provider<WalletApi> apiProvider) {
    return new PaymentFragmentMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // PaymentFragment uses paymentApi in loadPayments, so this must run before any page load.
    instance.paymentApi = apiProvider.get();
  }
}
