/*
 * Fills a NewHomeFragment's homeApi and userSession fields from an AdvertApi provider and an
 * AppPrefs provider. The static create builds the injector, and injectMembers gets one value from
 * each provider per call.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Provider;

public final class NewHomeFragmentMembersInjector implements dagger.MembersInjector<NewHomeFragment> {
  private final Provider<AdvertApi> repositoryProvider;
  private final Provider<AppPrefs> userSessionProvider;

  public NewHomeFragmentMembersInjector(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static dagger.MembersInjector<NewHomeFragment> create(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    return new NewHomeFragmentMembersInjector(repositoryProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(NewHomeFragment instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeApi = repositoryProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
