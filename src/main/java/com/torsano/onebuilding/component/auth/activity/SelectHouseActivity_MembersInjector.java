/*
 * Dagger members injector for SelectHouseActivity. It takes the same three dependency types as the
 * SelectBuildingActivity injector, but in a different constructor order: ApplyCardApi, RoomApi,
 * then AppPrefs. injectMembers fills apiService, roomService and accountManager from them.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectHouseActivity_MembersInjector implements MembersInjector<SelectHouseActivity> {
  private final Provider<ApplyCardApi> configProvider;

  private final Provider<RoomApi> buildingProvider;

  private final Provider<AppPrefs> serverApiProvider;

  /**
   * The three parameter types all differ, so passing providers in the wrong order does not
   * compile.
   */
  public SelectHouseActivity_MembersInjector(
      Provider<ApplyCardApi> configProvider,
      Provider<RoomApi> buildingProvider,
      Provider<AppPrefs> serverApiProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
    assert buildingProvider != null;
    this.buildingProvider = buildingProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<SelectHouseActivity> create(
      Provider<ApplyCardApi> configProvider,
      Provider<RoomApi> buildingProvider,
      Provider<AppPrefs> serverApiProvider) {
    return new SelectHouseActivity_MembersInjector(configProvider, buildingProvider, serverApiProvider);
  }

  @Override
  public void injectMembers(SelectHouseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Here the AppPrefs value goes to accountManager, while the sibling injectors put the same
    // type in session or userSession.
    instance.apiService = configProvider.get();
    instance.roomService = buildingProvider.get();
    instance.accountManager = serverApiProvider.get();
  }
}
