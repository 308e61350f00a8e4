/*
 * Supplies an AuthAddAccountActivity2 with its three injected fields: an AccessApi into
 * presenterBase, an ApplyCardApi into apiService and AppPrefs into userManager. The providers are
 * stored by the constructor or by create, and injectMembers reads one value from each.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthAddAccount2Injector implements MembersInjector<AuthAddAccountActivity2> {
  private final Provider<AccessApi> sessionStoreProvider;
  private final Provider<ApplyCardApi> apiServiceProvider;
  private final Provider<AppPrefs> accountManagerProvider;

  public AuthAddAccount2Injector(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider) {
    // Asserts run only with assertions enabled, so a null provider may otherwise pass here and
    // fail later at get().
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Returns a new injector per call.
   */
  public static MembersInjector<AuthAddAccountActivity2> create(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider) {
    return new AuthAddAccount2Injector(sessionStoreProvider, apiServiceProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(AuthAddAccountActivity2 instance) {
    // A null target fails fast with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterBase = sessionStoreProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.userManager = accountManagerProvider.get();
  }
}
