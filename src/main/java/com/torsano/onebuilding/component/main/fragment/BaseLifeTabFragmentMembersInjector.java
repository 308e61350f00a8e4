/*
 * Fills a BaseLifeTabFragment's advert-service and user-session fields from two Dagger providers.
 * The constructor keeps the providers, create is a static factory for it, and each injectMembers
 * call takes one value from every provider and assigns it. The two static inject helpers each set
 * a single field from a provider passed in, with no injector instance needed.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Provider;

public final class BaseLifeTabFragmentMembersInjector implements dagger.MembersInjector<BaseLifeTabFragment> {
  private final Provider<AdvertApi> repositoryProvider;
  private final Provider<AppPrefs> userSessionProvider;

  public BaseLifeTabFragmentMembersInjector(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static dagger.MembersInjector<BaseLifeTabFragment> create(Provider<AdvertApi> repositoryProvider, Provider<AppPrefs> userSessionProvider) {
    return new BaseLifeTabFragmentMembersInjector(repositoryProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(BaseLifeTabFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adService = repositoryProvider.get();
    instance.userManager = userSessionProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check, so a null instance fails at the field
   * assignment.
   */
  public static void injectRepository(BaseLifeTabFragment instance, Provider<AdvertApi> repositoryProvider) {
    instance.adService = repositoryProvider.get();
  }

  public static void injectUserSession(BaseLifeTabFragment instance, Provider<AppPrefs> userSessionProvider) {
    instance.userManager = userSessionProvider.get();
  }
}
