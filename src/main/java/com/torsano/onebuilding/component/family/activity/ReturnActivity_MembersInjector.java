/*
 * Injects a ReturnActivity with two dependencies. The CommunityApi provider fills the activity's
 * apiService field, and the AppPrefs provider fills userSession. Both providers are captured once
 * at construction and queried on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnActivity_MembersInjector implements MembersInjector<ReturnActivity> {
  private final Provider<CommunityApi> returnServiceProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  public ReturnActivity_MembersInjector(
      Provider<CommunityApi> returnServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    // These asserts are skipped unless assertions are enabled, leaving a null provider to fail
    // later at get().
    assert returnServiceProvider != null;
    this.returnServiceProvider = returnServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReturnActivity> create(
      Provider<CommunityApi> returnServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    return new ReturnActivity_MembersInjector(returnServiceProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ReturnActivity instance) {
    // A null target is rejected before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = returnServiceProvider.get();
    instance.userSession = dataManagerProvider.get();
  }
}
