/*
 * Fills a LoginPhoneCheckActivity's identityVerifyApi field with an OnebuildingApi, taken from the
 * provider stored at construction each time injectMembers runs.
 */
package com.torsano.onebuilding.component.account.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPhoneCheckActivityInjector
    implements MembersInjector<LoginPhoneCheckActivity> {
  private final Provider<OnebuildingApi> repoProvider;

  public LoginPhoneCheckActivityInjector(Provider<OnebuildingApi> repoProvider) {
    assert repoProvider != null;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<LoginPhoneCheckActivity> create(
      Provider<OnebuildingApi> repoProvider) {
    return new LoginPhoneCheckActivityInjector(repoProvider);
  }

  @Override
  public void injectMembers(LoginPhoneCheckActivity instance) {
    // A null target throws before the provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.identityVerifyApi = repoProvider.get();
  }
}
