/*
 * Sets the userApi field of a SettingsActivity from an OnebuildingApi Provider kept since
 * construction; each injectMembers call performs one get() and assigns the result.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final Provider<OnebuildingApi> userRepositoryProvider;

  public SettingsActivityInjector(Provider<OnebuildingApi> userRepositoryProvider) {
    // Only checked when assertions are enabled.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<OnebuildingApi> userRepositoryProvider) {
    return new SettingsActivityInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      // Rejecting null first means no OnebuildingApi is requested for a missing target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = userRepositoryProvider.get();
  }
}
