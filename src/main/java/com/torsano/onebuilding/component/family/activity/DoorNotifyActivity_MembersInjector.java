/*
 * Supplies a DoorNotifyActivity with its AppPrefs. The provider is kept from construction, whether
 * through the constructor or create. Each injectMembers call asks the provider for one value and
 * writes it to the activity's unitHolder field.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorNotifyActivity_MembersInjector implements MembersInjector<DoorNotifyActivity> {
  private final Provider<AppPrefs> dataManagerProvider;

  public DoorNotifyActivity_MembersInjector(Provider<AppPrefs> dataManagerProvider) {
    // This check is a Java assert, so it only runs when assertions are enabled; otherwise a null
    // provider is stored and fails at the first get().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DoorNotifyActivity> create(Provider<AppPrefs> dataManagerProvider) {
    return new DoorNotifyActivity_MembersInjector(dataManagerProvider);}

  @Override
  public void injectMembers(DoorNotifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unitHolder = dataManagerProvider.get();
  }
}
