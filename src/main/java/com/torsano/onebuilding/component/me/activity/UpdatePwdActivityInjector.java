/*
 * Dagger members injector for UpdatePwdActivity with a single dependency. The provider is stored
 * at construction and read again on every injectMembers call, so a second call can replace
 * userService.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

/**
 * Supplies UpdatePwdActivity.userService, the OnebuildingApi used to send the password change.
 */
public final class UpdatePwdActivityInjector implements dagger.MembersInjector<UpdatePwdActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;

  public UpdatePwdActivityInjector(javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<UpdatePwdActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    return new UpdatePwdActivityInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePwdActivity instance) {
    // A null activity is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
  }
}
