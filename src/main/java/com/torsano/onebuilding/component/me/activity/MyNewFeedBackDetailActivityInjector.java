/*
 * Gives a MyNewFeedBackDetailActivity an AppPrefs in userProfile and a SuggestionApi in
 * feedbackService, both drawn from Providers stored when the injector is built. Each injectMembers
 * call draws a value from each Provider once.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyNewFeedBackDetailActivityInjector implements MembersInjector<MyNewFeedBackDetailActivity> {
  private final Provider<AppPrefs> apiServiceProvider;

  private final Provider<SuggestionApi> feedBackRepositoryProvider;

  /**
   * Argument order is AppPrefs then SuggestionApi, and create passes them through unchanged.
   */
  public MyNewFeedBackDetailActivityInjector(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert feedBackRepositoryProvider != null;
    this.feedBackRepositoryProvider = feedBackRepositoryProvider;
  }

  public static MembersInjector<MyNewFeedBackDetailActivity> create(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider) {
    return new MyNewFeedBackDetailActivityInjector(apiServiceProvider, feedBackRepositoryProvider);
  }

  @Override
  public void injectMembers(MyNewFeedBackDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // userProfile is set first, so if the AppPrefs Provider throws, feedbackService is left
    // untouched.
    instance.userProfile = apiServiceProvider.get();
    instance.feedbackService = feedBackRepositoryProvider.get();
  }
}
