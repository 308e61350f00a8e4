/*
 * Dagger members injector that stores one OnebuildingApi provider and, each time injectMembers is
 * called, asks it for a value and writes that value to the activity.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

/**
 * Gives ModifyNameActivity its userApi from the OnebuildingApi provider.
 */
public final class ModifyNameActivityInjector implements dagger.MembersInjector<ModifyNameActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;

  public ModifyNameActivityInjector(javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    // The null check is an assert, so it runs only with assertions enabled.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<ModifyNameActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    return new ModifyNameActivityInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ModifyNameActivity instance) {
    // A null target is refused before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = userServiceProvider.get();
  }
}
