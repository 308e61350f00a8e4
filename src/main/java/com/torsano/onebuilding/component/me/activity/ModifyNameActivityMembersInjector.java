package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.UserApi;

/**
 * Gives ModifyNameActivity its userApi from the UserApi provider.
 */
public final class ModifyNameActivityMembersInjector implements dagger.MembersInjector<ModifyNameActivity> {
  private final javax.inject.Provider<UserApi> userServiceProvider;

  public ModifyNameActivityMembersInjector(javax.inject.Provider<UserApi> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<ModifyNameActivity> create(
      javax.inject.Provider<UserApi> userServiceProvider) {
    return new ModifyNameActivityMembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ModifyNameActivity instance) {
    // A null activity throws at once, and the provider is not queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = userServiceProvider.get();
  }
}
