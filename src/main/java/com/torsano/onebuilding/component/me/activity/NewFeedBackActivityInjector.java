/*
 * Gives a NewFeedBackActivity three fields in one injectMembers call: an AppPrefs into
 * communityInfo, a SuggestionApi into feedBackService and an OnebuildingApi into countService.
 * Providers are captured once at construction and asked for a value on each injection, in that
 * field order.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewFeedBackActivityInjector implements MembersInjector<NewFeedBackActivity> {
  private final Provider<AppPrefs> apiServiceProvider;

  private final Provider<SuggestionApi> feedBackRepositoryProvider;

  private final Provider<OnebuildingApi> userRepositoryProvider;

  /**
   * Order here and in create is AppPrefs, SuggestionApi, OnebuildingApi; because the three
   * Provider types differ, a swapped argument fails to compile rather than landing in the wrong
   * field.
   */
  public NewFeedBackActivityInjector(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider,
      Provider<OnebuildingApi> userRepositoryProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert feedBackRepositoryProvider != null;
    this.feedBackRepositoryProvider = feedBackRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NewFeedBackActivity> create(
      Provider<AppPrefs> apiServiceProvider,
      Provider<SuggestionApi> feedBackRepositoryProvider,
      Provider<OnebuildingApi> userRepositoryProvider) {
    return new NewFeedBackActivityInjector(
        apiServiceProvider, feedBackRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(NewFeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider names do not follow the field names; pairing is by type alone.
    instance.communityInfo = apiServiceProvider.get();
    instance.feedBackService = feedBackRepositoryProvider.get();
    instance.countService = userRepositoryProvider.get();
  }
}
