/*
 * Fills a HomeNewsFragment's userSession and newsApi fields from an AppPrefs provider and a
 * HomeCardApi provider. The fragment calls App's component inject at the start of setupRecycler,
 * and both fields must be set before its click handler or loadData run.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.HomeCardApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Provider;

public final class HomeNewsFragmentMembersInjector implements dagger.MembersInjector<HomeNewsFragment> {
  private final Provider<AppPrefs> userSessionProvider;
  private final Provider<HomeCardApi> newsApiProvider;

  public HomeNewsFragmentMembersInjector(Provider<AppPrefs> userSessionProvider, Provider<HomeCardApi> newsApiProvider) {
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert newsApiProvider != null;
    this.newsApiProvider = newsApiProvider;
  }

  public static dagger.MembersInjector<HomeNewsFragment> create(Provider<AppPrefs> userSessionProvider, Provider<HomeCardApi> newsApiProvider) {
    return new HomeNewsFragmentMembersInjector(userSessionProvider, newsApiProvider);
  }

  @Override
  public void injectMembers(HomeNewsFragment instance) {
    // A null target throws before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = userSessionProvider.get();
    instance.newsApi = newsApiProvider.get();
  }
}
