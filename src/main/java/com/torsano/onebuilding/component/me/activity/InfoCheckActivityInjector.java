/*
 * Dagger members injector that stores two providers and, on injectMembers, assigns their values to
 * the activity's userApi and userSession fields. The static create method lets callers get the
 * injector without naming the constructor, and it adds no checks beyond the constructor's asserts.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Sets InfoCheckActivity.userApi from the OnebuildingApi provider and userSession from the AppPrefs
 * provider.
 */
public final class InfoCheckActivityInjector implements dagger.MembersInjector<InfoCheckActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;

  public InfoCheckActivityInjector(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<InfoCheckActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    return new InfoCheckActivityInjector(userServiceProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(InfoCheckActivity instance) {
    // Throws NullPointerException for a null activity instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = userServiceProvider.get();
    instance.userSession = dataStoreProvider.get();
  }
}
