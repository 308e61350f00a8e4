/*
 * Dagger members injector that keeps four providers and hands their values to a FeedbackActivity
 * whenever injectMembers runs. The constructor and create take the providers in the same order,
 * which is also the order the fields are filled. injectMembers does no caching of its own, so each
 * call fetches all four values from the providers again.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.FeedbackApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Fills four FeedbackActivity fields: customerServiceApi from OnebuildingApi, feedbackApi from
 * FeedbackApi, replyStateApi from MessageApi, and userInfo from AppPrefs.
 */
public final class FeedbackActivityInjector implements dagger.MembersInjector<FeedbackActivity> {
  private final javax.inject.Provider<OnebuildingApi> userServiceProvider;
  private final javax.inject.Provider<FeedbackApi> feedbackServiceProvider;
  private final javax.inject.Provider<MessageApi> msgServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;

  public FeedbackActivityInjector(
      javax.inject.Provider<OnebuildingApi> userServiceProvider,
      javax.inject.Provider<FeedbackApi> feedbackServiceProvider,
      javax.inject.Provider<MessageApi> msgServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider) {
    // Each provider is asserted non-null before it is stored; these checks do nothing when the JVM
    // runs without assertions.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
    assert msgServiceProvider != null;
    this.msgServiceProvider = msgServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Each parameter has its own
   * Provider type, so passing two providers of different types in the wrong places does not
   * compile.
   */
  public static dagger.MembersInjector<FeedbackActivity> create(
      javax.inject.Provider<OnebuildingApi> userServiceProvider,
      javax.inject.Provider<FeedbackApi> feedbackServiceProvider,
      javax.inject.Provider<MessageApi> msgServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider) {
    return new FeedbackActivityInjector(
        userServiceProvider, feedbackServiceProvider, msgServiceProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.customerServiceApi = userServiceProvider.get();
    instance.feedbackApi = feedbackServiceProvider.get();
    instance.replyStateApi = msgServiceProvider.get();
    instance.userInfo = dataStoreProvider.get();
  }
}
