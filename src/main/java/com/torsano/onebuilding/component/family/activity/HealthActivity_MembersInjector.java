/*
 * Gives a HealthActivity its OnebuildingApi. The provider passed to the constructor or create is
 * held, and each injectMembers call takes one value from it into the activity's healthApi field.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthActivity_MembersInjector implements MembersInjector<HealthActivity> {
  private final Provider<OnebuildingApi> healthServiceProvider;

  public HealthActivity_MembersInjector(Provider<OnebuildingApi> healthServiceProvider) {
    assert healthServiceProvider != null;
    this.healthServiceProvider = healthServiceProvider;
  }

  public static MembersInjector<HealthActivity> create(
      Provider<OnebuildingApi> healthServiceProvider) {
    return new HealthActivity_MembersInjector(healthServiceProvider);
  }

  @Override
  public void injectMembers(HealthActivity instance) {
    // A null target fails here with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.healthApi = healthServiceProvider.get();
  }
}
