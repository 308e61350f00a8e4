/*
 * Dagger members injector that writes two fields of a BaseInfoActivity that already exists,
 * pulling each value from its own provider only when injection runs. create is a static factory
 * that wraps the constructor. injectMembers does the work and can be called again on the same
 * activity, which overwrites both fields with whatever the providers return then.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Fills BaseInfoActivity.apiService from the OnebuildingApi provider and session from the AppPrefs
 * provider.
 */
public final class BaseInfoActivityInjector implements dagger.MembersInjector<BaseInfoActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;

  public BaseInfoActivityInjector(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<BaseInfoActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider, javax.inject.Provider<AppPrefs> dataStoreProvider) {
    return new BaseInfoActivityInjector(userServiceProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(BaseInfoActivity instance) {
    // A null target fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = userServiceProvider.get();
    instance.session = dataStoreProvider.get();
  }
}
