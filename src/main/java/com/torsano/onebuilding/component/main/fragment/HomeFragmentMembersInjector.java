/*
 * Fills a HomeFragment's moduleAdApi and userSession fields from an AdvertApi provider and an
 * AppPrefs provider. create builds the injector, and injectMembers asks each provider for one
 * value per call.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements dagger.MembersInjector<HomeFragment> {
  private final Provider<AdvertApi> repositoryProvider;
  private final Provider<AppPrefs> userSessionProvider;

  public HomeFragmentMembersInjector(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static dagger.MembersInjector<HomeFragment> create(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    return new HomeFragmentMembersInjector(repositoryProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The null check runs before any provider is used, so a null target costs no provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moduleAdApi = repositoryProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
