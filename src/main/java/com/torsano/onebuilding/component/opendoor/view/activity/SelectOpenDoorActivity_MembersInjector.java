/*
 * Dagger members injector for SelectOpenDoorActivity. It keeps one provider per injected field. On
 * each injectMembers call it takes a value from each provider and assigns the activity's
 * package-private userSession and dataRepository fields.
 */
package com.torsano.onebuilding.component.opendoor.view.activity;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

public final class SelectOpenDoorActivity_MembersInjector implements dagger.MembersInjector<SelectOpenDoorActivity> {
  private final javax.inject.Provider<AppPrefs> userSessionProvider;
  private final javax.inject.Provider<HouseStore> dataRepositoryProvider;

  public SelectOpenDoorActivity_MembersInjector(
        javax.inject.Provider<AppPrefs> userSessionProvider,
        javax.inject.Provider<HouseStore> dataRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up
    // later, when get() is called on it.
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static dagger.MembersInjector<SelectOpenDoorActivity> create(
      javax.inject.Provider<AppPrefs> userSessionProvider,
      javax.inject.Provider<HouseStore> dataRepositoryProvider) {
    return new SelectOpenDoorActivity_MembersInjector(userSessionProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectOpenDoorActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = userSessionProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }
}
