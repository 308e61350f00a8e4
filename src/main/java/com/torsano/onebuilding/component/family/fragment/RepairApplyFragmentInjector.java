/*
 * Dagger members injector for RepairApplyFragment that fills three fields from providers on each
 * injectMembers call. Both the constructor and create take the providers in the order
 * CommunityApi, AppPrefs, HouseStore. The CommunityApi provider, named appPreferencesProvider,
 * supplies the repairApi field.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RepairApplyFragmentInjector implements MembersInjector<RepairApplyFragment> {
  private final Provider<CommunityApi> appPreferencesProvider;
  private final Provider<AppPrefs> userSessionProvider;
  private final Provider<HouseStore> houseRepositoryProvider;

  public RepairApplyFragmentInjector(
      Provider<CommunityApi> appPreferencesProvider,
      Provider<AppPrefs> userSessionProvider,
      Provider<HouseStore> houseRepositoryProvider) {
    // The asserts check the providers only when assertions are enabled.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert houseRepositoryProvider != null;
    this.houseRepositoryProvider = houseRepositoryProvider;
  }

  public static MembersInjector<RepairApplyFragment> create(
      Provider<CommunityApi> appPreferencesProvider,
      Provider<AppPrefs> userSessionProvider,
      Provider<HouseStore> houseRepositoryProvider) {
    return new RepairApplyFragmentInjector(appPreferencesProvider, userSessionProvider, houseRepositoryProvider);
  }

  @Override
  public void injectMembers(RepairApplyFragment instance) {
    // A null instance throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether instances are shared depends on the provider's
    // scope.
    instance.repairApi = appPreferencesProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.houseRepository = houseRepositoryProvider.get();
  }
}
