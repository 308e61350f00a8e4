/*
 * Copies three dependencies from providers into a FindPwdActivity's fields. The providers are
 * stored when the injector is built, either through the constructor or through the static create
 * factory. Each injectMembers call asks every provider for a value with get: sessionProvider fills
 * appPrefs, apiProvider fills verifyCodeApi and repoProvider fills onebuildingApi.
 */
package com.torsano.onebuilding.component.account.activity;

import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FindPwdActivityInjector
    implements MembersInjector<FindPwdActivity> {
  private final Provider<AppPrefs> sessionProvider;

  private final Provider<VerifyCodeApi> apiProvider;

  private final Provider<OnebuildingApi> repoProvider;

  public FindPwdActivityInjector(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    // These null checks are Java asserts, so they only run when the runtime has assertions
    // enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<FindPwdActivity> create(
      Provider<AppPrefs> sessionProvider,
      Provider<VerifyCodeApi> apiProvider,
      Provider<OnebuildingApi> repoProvider) {
    return new FindPwdActivityInjector(
        sessionProvider, apiProvider, repoProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPrefs = sessionProvider.get();
    instance.verifyCodeApi = apiProvider.get();
    instance.onebuildingApi = repoProvider.get();
  }
}
