/*
 * Copies three dependencies from providers into a RegisterNewActivity's fields. sessionProvider
 * supplies the AppPrefs stored in userStore, apiProvider supplies the VerifyCodeApi stored in
 * captchaService, and repoProvider supplies the OnebuildingApi stored in accountService. The
 * static create method only forwards to the constructor.
 */
package com.torsano.onebuilding.component.account.activity;

import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterNewActivityInjector
    implements MembersInjector<RegisterNewActivity> {
  private final Provider<AppPrefs> sessionProvider;

  private final Provider<VerifyCodeApi> apiProvider;

  private final Provider<OnebuildingApi> repoProvider;

  public RegisterNewActivityInjector(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    // Asserts only run when assertions are enabled, so a null provider may otherwise be stored
    // unchecked.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RegisterNewActivity> create(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    return new RegisterNewActivityInjector(sessionProvider, apiProvider, repoProvider);
  }

  @Override
  public void injectMembers(RegisterNewActivity instance) {
    // A null target throws before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userStore = sessionProvider.get();
    instance.captchaService = apiProvider.get();
    instance.accountService = repoProvider.get();
  }
}
