/*
 * Fills a FamilyFragment's weather service, user session and advert service from three Dagger
 * providers. The constructor keeps them and create is a static factory for it. Each injectMembers
 * call asks every provider once, so whether instances are shared depends on how the providers are
 * scoped.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api.WeatherApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Provider;

public final class FamilyFragmentMembersInjector implements dagger.MembersInjector<FamilyFragment> {
  private final Provider<WeatherApi> familyProvider;
  private final Provider<AppPrefs> userSessionProvider;
  private final Provider<AdvertApi> repositoryProvider;

  public FamilyFragmentMembersInjector(
      Provider<WeatherApi> familyProvider, Provider<AppPrefs> userSessionProvider, Provider<AdvertApi> repositoryProvider) {
    // The null checks are asserts, so they are active only when assertions are enabled.
    assert familyProvider != null;
    this.familyProvider = familyProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<FamilyFragment> create(
      Provider<WeatherApi> familyProvider,
      Provider<AppPrefs> userSessionProvider,
      Provider<AdvertApi> repositoryProvider) {
    return new FamilyFragmentMembersInjector(familyProvider, userSessionProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(FamilyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in constructor order: weather, session, advert.
    instance.weatherService = familyProvider.get();
    instance.userManager = userSessionProvider.get();
    instance.adService = repositoryProvider.get();
  }
}
