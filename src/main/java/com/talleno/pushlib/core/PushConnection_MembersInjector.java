/*
 * Fills the accountApi field of a PushConnection from an AccountApi provider; the connection's
 * register step blocks on that field's getRegisterInfo to find the push server's host and port.
 */
package com.talleno.pushlib.core;

import com.talleno.pushlib.inject.api.AccountApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushConnection_MembersInjector implements MembersInjector<PushConnection> {
  private final Provider<AccountApi> accountApiProvider;

  public PushConnection_MembersInjector(Provider<AccountApi> accountApiProvider) {
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
  }

  public static MembersInjector<PushConnection> create(Provider<AccountApi> accountApiProvider) {
    return new PushConnection_MembersInjector(accountApiProvider);
  }

  @Override
  public void injectMembers(PushConnection instance) {
    // A null connection fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again.
    instance.accountApi = accountApiProvider.get();
  }
}
