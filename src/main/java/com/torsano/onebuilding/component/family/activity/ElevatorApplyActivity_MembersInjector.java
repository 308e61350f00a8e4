/*
 * Supplies an ElevatorApplyActivity with an ElevatorApi and an AppPrefs. Both providers are
 * captured once at construction. Each injectMembers call pulls one value from each provider and
 * writes them to elevatorService and dataManager, in that order.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.ElevatorApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElevatorApplyActivity_MembersInjector implements MembersInjector<ElevatorApplyActivity> {
  private final Provider<ElevatorApi> elevatorServiceProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  public ElevatorApplyActivity_MembersInjector(
      Provider<ElevatorApi> elevatorServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    // These asserts run only with Java assertions enabled; without them a null provider is kept
    // and throws a NullPointerException on the first injectMembers.
    assert elevatorServiceProvider != null;
    this.elevatorServiceProvider = elevatorServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ElevatorApplyActivity> create(
      Provider<ElevatorApi> elevatorServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    return new ElevatorApplyActivity_MembersInjector(elevatorServiceProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ElevatorApplyActivity instance) {
    // A null activity is rejected before either provider is queried, so no value is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.elevatorService = elevatorServiceProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
