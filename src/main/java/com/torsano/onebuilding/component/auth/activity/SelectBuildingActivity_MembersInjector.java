/*
 * Dagger members injector for SelectBuildingActivity. It keeps providers for RoomApi, ApplyCardApi
 * and AppPrefs, and create forwards to the constructor. injectMembers fetches one value from each
 * provider and assigns buildingApi, apiService and session in that order.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectBuildingActivity_MembersInjector implements MembersInjector<SelectBuildingActivity> {
  private final Provider<RoomApi> buildingProvider;

  private final Provider<ApplyCardApi> configProvider;

  private final Provider<AppPrefs> serverApiProvider;

  public SelectBuildingActivity_MembersInjector(
      Provider<RoomApi> buildingProvider,
      Provider<ApplyCardApi> configProvider,
      Provider<AppPrefs> serverApiProvider) {
    assert buildingProvider != null;
    this.buildingProvider = buildingProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<SelectBuildingActivity> create(
      Provider<RoomApi> buildingProvider,
      Provider<ApplyCardApi> configProvider,
      Provider<AppPrefs> serverApiProvider) {
    return new SelectBuildingActivity_MembersInjector(buildingProvider, configProvider, serverApiProvider);
  }

  @Override
  public void injectMembers(SelectBuildingActivity instance) {
    // A null activity is rejected before any provider is consulted, so no dependency is fetched
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get is called once per injection, and the provider decides whether repeated injections
    // share the same object.
    instance.buildingApi = buildingProvider.get();
    instance.apiService = configProvider.get();
    instance.session = serverApiProvider.get();
  }
}
