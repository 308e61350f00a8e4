/*
 * Dagger members injector for RepairListFragment. On each injectMembers call it copies the
 * CommunityApi provider's value into repairApi and the AppPrefs provider's value into session. The
 * constructor and create take the two providers in that order.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RepairListFragmentInjector implements MembersInjector<RepairListFragment> {
  private final Provider<CommunityApi> appPreferencesProvider;
  private final Provider<AppPrefs> userSessionProvider;

  public RepairListFragmentInjector(
      Provider<CommunityApi> appPreferencesProvider,
      Provider<AppPrefs> userSessionProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<RepairListFragment> create(
      Provider<CommunityApi> appPreferencesProvider,
      Provider<AppPrefs> userSessionProvider) {
    return new RepairListFragmentInjector(appPreferencesProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(RepairListFragment instance) {
    // A null instance throws before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repairApi = appPreferencesProvider.get();
    instance.session = userSessionProvider.get();
  }
}
