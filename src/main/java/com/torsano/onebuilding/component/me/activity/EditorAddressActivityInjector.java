/*
 * Dagger members injector that holds one provider per dependency and copies their values into an
 * EditorAddressActivity on demand. The constructor stores the providers and create is a static
 * shortcut to it. injectMembers reads both providers each time it runs, so repeated calls
 * overwrite the fields.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Sets EditorAddressActivity.addressApi from the OnebuildingApi provider and locationManager from the
 * AppPrefs provider.
 */
public final class EditorAddressActivityInjector implements dagger.MembersInjector<EditorAddressActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;

  public EditorAddressActivityInjector(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<EditorAddressActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    return new EditorAddressActivityInjector(userServiceProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(EditorAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // addressApi is written before locationManager; if the first get() throws, the second field is
    // left as it was.
    instance.addressApi = userServiceProvider.get();
    instance.locationManager = dataStoreProvider.get();
  }
}
