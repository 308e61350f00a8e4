/*
 * Dagger members injector with one dependency, stored as a provider and read again on every
 * injectMembers call.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

/**
 * Gives IdCheckActivity its userApi from the OnebuildingApi provider.
 */
public final class IdCheckActivityInjector implements dagger.MembersInjector<IdCheckActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;

  public IdCheckActivityInjector(javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    // A null provider trips this assert only when assertions are enabled; otherwise the failure
    // appears at get() during injection.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<IdCheckActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    return new IdCheckActivityInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(IdCheckActivity instance) {
    // Null activities are refused outright.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = userServiceProvider.get();
  }
}
