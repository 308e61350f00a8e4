/*
 * Injects an AuthAddAccountActivity with three dependencies pulled from Dagger providers:
 * AccessApi into presenter, ApplyCardApi into apiService and AppPrefs into userManager. It has the
 * same shape as AuthAddAccount2Injector, except that the AccessApi goes into a field named
 * presenter.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthAddAccountInjector implements MembersInjector<AuthAddAccountActivity> {
  private final Provider<AccessApi> sessionStoreProvider;
  private final Provider<ApplyCardApi> apiServiceProvider;
  private final Provider<AppPrefs> accountManagerProvider;

  public AuthAddAccountInjector(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider) {
    // assert only checks when assertions are enabled; otherwise null providers are accepted here.
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Builds a new injector on each call, with the same argument order as the constructor.
   */
  public static MembersInjector<AuthAddAccountActivity> create(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider) {
    return new AuthAddAccountInjector(sessionStoreProvider, apiServiceProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(AuthAddAccountActivity instance) {
    // Rejects a null activity before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = sessionStoreProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.userManager = accountManagerProvider.get();
  }
}
