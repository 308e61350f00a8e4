/*
 * Dagger members injector for FeedbackResultActivity: the constructor stores an AppPrefs provider
 * and a SuggestionApi provider, and injectMembers copies the first into userInfo and the second
 * into api. create is only a static wrapper around the constructor.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.data.AppPrefs;

public final class FeedbackResultActivityInjector implements dagger.MembersInjector<FeedbackResultActivity> {
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;
  private final javax.inject.Provider<SuggestionApi> problemServiceProvider;

  public FeedbackResultActivityInjector(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<SuggestionApi> problemServiceProvider) {
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert problemServiceProvider != null;
    this.problemServiceProvider = problemServiceProvider;
  }

  public static dagger.MembersInjector<FeedbackResultActivity> create(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<SuggestionApi> problemServiceProvider) {
    return new FeedbackResultActivityInjector(dataStoreProvider, problemServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackResultActivity instance) {
    // The NullPointerException is thrown before either provider's get() is called, so no
    // dependency is fetched for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = dataStoreProvider.get();
    instance.api = problemServiceProvider.get();
  }
}
