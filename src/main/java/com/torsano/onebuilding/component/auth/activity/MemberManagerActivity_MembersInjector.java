/*
 * Dagger members injector for MemberManagerActivity. It stores an AppPrefs provider and an
 * ApplyCardApi provider at construction, and copies one value from each into the activity when
 * injectMembers runs.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberManagerActivity_MembersInjector implements MembersInjector<MemberManagerActivity> {
  private final Provider<AppPrefs> serverApiProvider;

  private final Provider<ApplyCardApi> configProvider;

  public MemberManagerActivity_MembersInjector(
      Provider<AppPrefs> serverApiProvider, Provider<ApplyCardApi> configProvider) {
    // The asserts only check when assertions are enabled, so otherwise a null provider shows up
    // later as a NullPointerException from get.
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MemberManagerActivity> create(
      Provider<AppPrefs> serverApiProvider, Provider<ApplyCardApi> configProvider) {
    return new MemberManagerActivity_MembersInjector(serverApiProvider, configProvider);
  }

  @Override
  public void injectMembers(MemberManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // session receives the AppPrefs value and apiService the ApplyCardApi value.
    instance.session = serverApiProvider.get();
    instance.apiService = configProvider.get();
  }
}
