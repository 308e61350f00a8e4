/*
 * Dagger members injector that keeps the two providers given to its constructor or to the static
 * create factory. Each time injectMembers runs, it writes their current values into an
 * IdentityApplyActivity, the user API first and the login session second.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Sets IdentityApplyActivity.userApi from the OnebuildingApi provider and loginSession from the AppPrefs
 * provider.
 */
public final class IdentityApplyActivityInjector
    implements dagger.MembersInjector<IdentityApplyActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;

  public IdentityApplyActivityInjector(
      javax.inject.Provider<OnebuildingApi> userServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<IdentityApplyActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider) {
    return new IdentityApplyActivityInjector(userServiceProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(IdentityApplyActivity instance) {
    // A null activity ends in a NullPointerException before any field is written, so nothing is
    // half-injected in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this provider throws, loginSession keeps whatever value it had before.
    instance.userApi = userServiceProvider.get();
    instance.loginSession = dataStoreProvider.get();
  }
}
