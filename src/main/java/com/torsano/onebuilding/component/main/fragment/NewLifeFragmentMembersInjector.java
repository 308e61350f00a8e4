/*
 * Fills the two injected fields of a NewLifeFragment from Dagger providers. create wraps both
 * providers, and injectMembers reads one value from each provider on every call. The AdvertApi
 * provider feeds dataRepository and the AppPrefs provider feeds userSession.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewLifeFragmentMembersInjector implements MembersInjector<NewLifeFragment> {
  private final Provider<AdvertApi> firstProvider;
  private final Provider<AppPrefs> secondProvider;

  public NewLifeFragmentMembersInjector(Provider<AdvertApi> firstProvider, Provider<AppPrefs> secondProvider) {
    // These checks are Java assert statements, so they run only when assertions are enabled.
    // Without them, a null provider shows up later as a NullPointerException inside injectMembers.
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
  }

  public static MembersInjector<NewLifeFragment> create(Provider<AdvertApi> firstProvider, Provider<AppPrefs> secondProvider) {
    return new NewLifeFragmentMembersInjector(firstProvider, secondProvider);
  }

  @Override
  public void injectMembers(NewLifeFragment instance) {
    // A null fragment fails at once with a NullPointerException, before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = firstProvider.get();
    instance.userSession = secondProvider.get();
  }
}
