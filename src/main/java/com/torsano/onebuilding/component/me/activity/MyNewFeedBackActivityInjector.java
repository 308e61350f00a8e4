/*
 * Gives a MyNewFeedBackActivity its three dependencies in one injectMembers call: an AppPrefs for
 * userProfile, a SuggestionApi for feedbackService and a MessageApi for messageStateService. The
 * three Providers are fixed at construction, and each injection asks every one of them for a
 * value.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyNewFeedBackActivityInjector implements MembersInjector<MyNewFeedBackActivity> {
  private final Provider<AppPrefs> apiServiceProvider;

  private final Provider<SuggestionApi> feedBackRepositoryProvider;

  private final Provider<MessageApi> complaintRepositoryProvider;

  /**
   * Parameters are matched by type, not by their names: apiServiceProvider carries AppPrefs and
   * complaintRepositoryProvider carries MessageApi.
   */
  public MyNewFeedBackActivityInjector(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider,
      Provider<MessageApi> complaintRepositoryProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert feedBackRepositoryProvider != null;
    this.feedBackRepositoryProvider = feedBackRepositoryProvider;
    assert complaintRepositoryProvider != null;
    this.complaintRepositoryProvider = complaintRepositoryProvider;
  }

  public static MembersInjector<MyNewFeedBackActivity> create(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider,
      Provider<MessageApi> complaintRepositoryProvider) {
    return new MyNewFeedBackActivityInjector(
        apiServiceProvider, feedBackRepositoryProvider, complaintRepositoryProvider);
  }

  @Override
  public void injectMembers(MyNewFeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if one get() throws, the fields after it stay unset.
    instance.userProfile = apiServiceProvider.get();
    instance.feedbackService = feedBackRepositoryProvider.get();
    instance.messageStateService = complaintRepositoryProvider.get();
  }
}
