/*
 * Fills TabBaseActivity's injected fields. The HouseStore provider feeds repository and the
 * AppPrefs provider feeds dataManager. Both providers are captured at construction and queried
 * once per injectMembers call.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBaseActivity_MembersInjector implements MembersInjector<TabBaseActivity> {
  private final Provider<HouseStore> repositoryProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  public TabBaseActivity_MembersInjector(
      Provider<HouseStore> repositoryProvider,
      Provider<AppPrefs> dataManagerProvider) {
    // Java asserts run only when enabled; otherwise a null provider is stored and throws on the
    // first injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TabBaseActivity> create(
      Provider<HouseStore> repositoryProvider,
      Provider<AppPrefs> dataManagerProvider) {
    return new TabBaseActivity_MembersInjector(repositoryProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(TabBaseActivity instance) {
    // Injecting into null fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
