/*
 * Dagger members injector that fills two fields of a ContactUsActivity that already exists, at
 * injection time rather than through the activity's constructor. Callers get an injector through
 * create, which simply forwards the providers, and then call injectMembers on the activity object.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Sets ContactUsActivity.messageManager from the AppPrefs provider and customerServiceApi from the
 * OnebuildingApi provider.
 */
public final class ContactUsActivityInjector implements dagger.MembersInjector<ContactUsActivity> {
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;

  public ContactUsActivityInjector(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<ContactUsActivity> create(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    return new ContactUsActivityInjector(dataStoreProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks both providers again; whether the activity receives a shared or
    // a fresh object depends on how the providers are bound, not on this class.
    instance.messageManager = dataStoreProvider.get();
    instance.customerServiceApi = userServiceProvider.get();
  }
}
