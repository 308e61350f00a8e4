/*
 * Dagger members injector with a single dependency: it keeps one OnebuildingApi provider and, on
 * each injectMembers call, writes that provider's current value into the activity.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

/**
 * Gives DeliveryAddressActivity its addressApi, taken from the OnebuildingApi provider.
 */
public final class DeliveryAddressActivityInjector
    implements dagger.MembersInjector<DeliveryAddressActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;

  public DeliveryAddressActivityInjector(javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static dagger.MembersInjector<DeliveryAddressActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider) {
    return new DeliveryAddressActivityInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressActivity instance) {
    // Null is rejected with a NullPointerException, so the field write below never runs without an
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addressApi = userServiceProvider.get();
  }
}
