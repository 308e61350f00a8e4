/*
 * Fills the fields that VisitorPassActivity inherits from TabBaseActivity. The HouseStore provider
 * feeds repository and the AppPrefs provider feeds dataManager. The providers are captured at
 * construction and queried on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorPassActivity_MembersInjector implements MembersInjector<VisitorPassActivity> {
  private final Provider<HouseStore> repositoryProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  public VisitorPassActivity_MembersInjector(
      Provider<HouseStore> repositoryProvider,
      Provider<AppPrefs> dataManagerProvider) {
    // These asserts are active only with assertions enabled; otherwise a null provider is kept
    // until get() fails.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VisitorPassActivity> create(
      Provider<HouseStore> repositoryProvider,
      Provider<AppPrefs> dataManagerProvider) {
    return new VisitorPassActivity_MembersInjector(repositoryProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(VisitorPassActivity instance) {
    // A null activity throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
