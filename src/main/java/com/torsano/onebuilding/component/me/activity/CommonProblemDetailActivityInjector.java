/*
 * Dagger members injector for CommonProblemDetailActivity: injectMembers sets session from the
 * AppPrefs provider and then api from the SuggestionApi provider. The static create method only
 * forwards its two providers to the constructor.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.data.AppPrefs;

public final class CommonProblemDetailActivityInjector
    implements dagger.MembersInjector<CommonProblemDetailActivity> {
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;
  private final javax.inject.Provider<SuggestionApi> problemServiceProvider;

  public CommonProblemDetailActivityInjector(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<SuggestionApi> problemServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored and surfaces later as a NullPointerException on get() inside injectMembers.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert problemServiceProvider != null;
    this.problemServiceProvider = problemServiceProvider;
  }

  public static dagger.MembersInjector<CommonProblemDetailActivity> create(
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<SuggestionApi> problemServiceProvider) {
    return new CommonProblemDetailActivityInjector(dataStoreProvider, problemServiceProvider);
  }

  @Override
  public void injectMembers(CommonProblemDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = dataStoreProvider.get();
    instance.api = problemServiceProvider.get();
  }
}
