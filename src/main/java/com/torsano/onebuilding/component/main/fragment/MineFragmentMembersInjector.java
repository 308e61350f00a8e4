/*
 * Fills a MineFragment's four fields from Dagger providers. The provider names do not match the
 * fields they fill: the AppPrefs provider sets settings, the MessageApi provider sets localStore,
 * the CouponApi provider sets checkApi and the HouseStore provider sets houseRepository. create
 * builds the injector, and each injectMembers call takes one value from each provider.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import javax.inject.Provider;

public final class MineFragmentMembersInjector implements dagger.MembersInjector<MineFragment> {
  private final Provider<AppPrefs> userSessionProvider;
  private final Provider<MessageApi> profileProvider;
  private final Provider<CouponApi> serviceProvider;
  private final Provider<HouseStore> configProvider;

  public MineFragmentMembersInjector(Provider<AppPrefs> userSessionProvider,
      Provider<MessageApi> profileProvider, Provider<CouponApi> serviceProvider,
      Provider<HouseStore> configProvider) {
    // The checks are asserts, so with assertions off a null provider is kept and only fails when
    // injectMembers calls get().
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<MineFragment> create(Provider<AppPrefs> userSessionProvider,
      Provider<MessageApi> profileProvider, Provider<CouponApi> serviceProvider,
      Provider<HouseStore> configProvider) {
    return new MineFragmentMembersInjector(userSessionProvider, profileProvider, serviceProvider, configProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order follows the constructor: settings, localStore, checkApi, houseRepository.
    instance.settings = userSessionProvider.get();
    instance.localStore = profileProvider.get();
    instance.checkApi = serviceProvider.get();
    instance.houseRepository = configProvider.get();
  }
}
