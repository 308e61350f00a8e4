/*
 * Copies three dependencies from providers into a SetPwdActivity's fields. sessionProvider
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

public final class SetPwdActivityInjector implements MembersInjector<SetPwdActivity> {
  private final Provider<AppPrefs> sessionProvider;

  private final Provider<VerifyCodeApi> apiProvider;

  private final Provider<OnebuildingApi> repoProvider;

  public SetPwdActivityInjector(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    // These are asserts, so they are only checked when the runtime has assertions enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<SetPwdActivity> create(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    return new SetPwdActivityInjector(sessionProvider, apiProvider, repoProvider);
  }

  @Override
  public void injectMembers(SetPwdActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userStore = sessionProvider.get();
    instance.captchaService = apiProvider.get();
    instance.accountService = repoProvider.get();
  }
}
