/*
 * Injects an AuthHousesActivity with four dependencies: AppPrefs, ApplyCardApi, ElevatorApi and
 * HouseStore. The constructor, or create which calls it, keeps one provider for each.
 * injectMembers reads every provider once and assigns the results to userInfo, apiService,
 * houseService and houseRepository. The ElevatorApi provider is named houseServiceProvider and
 * lands in houseService; the pairing follows the types shown in injectMembers.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.ElevatorApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthHousesInjector implements MembersInjector<AuthHousesActivity> {
  private final Provider<AppPrefs> accountManagerProvider;
  private final Provider<ApplyCardApi> apiServiceProvider;
  private final Provider<ElevatorApi> houseServiceProvider;
  private final Provider<HouseStore> houseCacheProvider;

  public AuthHousesInjector(Provider<AppPrefs> accountManagerProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<ElevatorApi> houseServiceProvider, Provider<HouseStore> houseCacheProvider) {
    // Assertions guard these only when enabled; a null provider otherwise fails at its first
    // get().
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert houseServiceProvider != null;
    this.houseServiceProvider = houseServiceProvider;
    assert houseCacheProvider != null;
    this.houseCacheProvider = houseCacheProvider;
  }

  /**
   * Returns one new injector per call.
   */
  public static MembersInjector<AuthHousesActivity> create(Provider<AppPrefs> accountManagerProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<ElevatorApi> houseServiceProvider, Provider<HouseStore> houseCacheProvider) {
    return new AuthHousesInjector(accountManagerProvider, apiServiceProvider, houseServiceProvider, houseCacheProvider);
  }

  @Override
  public void injectMembers(AuthHousesActivity instance) {
    // A null activity throws a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = accountManagerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.houseService = houseServiceProvider.get();
    instance.houseRepository = houseCacheProvider.get();
  }
}
