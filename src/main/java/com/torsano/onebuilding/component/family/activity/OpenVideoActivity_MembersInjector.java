/*
 * Injects an OpenVideoActivity with two dependencies. The AppPrefs provider fills the activity's
 * session field, and the HouseStore provider fills houseStore. Providers are kept from
 * construction, and every injectMembers call fetches one value from each.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenVideoActivity_MembersInjector implements MembersInjector<OpenVideoActivity> {
  private final Provider<AppPrefs> dataManagerProvider;

  private final Provider<HouseStore> repositoryProvider;

  public OpenVideoActivity_MembersInjector(
      Provider<AppPrefs> dataManagerProvider,
      Provider<HouseStore> repositoryProvider) {
    // With assertions disabled these checks are skipped, and a null provider only fails at the
    // first injectMembers call.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OpenVideoActivity> create(
      Provider<AppPrefs> dataManagerProvider,
      Provider<HouseStore> repositoryProvider) {
    return new OpenVideoActivity_MembersInjector(dataManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(OpenVideoActivity instance) {
    // Injecting into null throws immediately, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = dataManagerProvider.get();
    instance.houseStore = repositoryProvider.get();
  }
}
