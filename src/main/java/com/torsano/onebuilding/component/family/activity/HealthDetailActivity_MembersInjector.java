/*
 * Wires three dependencies into a HealthDetailActivity. The constructor stores one provider per
 * dependency, and injectMembers reads each of them once per call. The OnebuildingApi lands in
 * healthApi, the CommentApi in commentApi and the AppPrefs in userInfo. The provider fields are
 * named differently from the activity fields they feed, so injectMembers is the place to read the
 * mapping.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthDetailActivity_MembersInjector implements MembersInjector<HealthDetailActivity> {
  private final Provider<OnebuildingApi> healthServiceProvider;

  private final Provider<CommentApi> healthDetailServiceProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  public HealthDetailActivity_MembersInjector(
      Provider<OnebuildingApi> healthServiceProvider,
      Provider<CommentApi> healthDetailServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    assert healthServiceProvider != null;
    this.healthServiceProvider = healthServiceProvider;
    assert healthDetailServiceProvider != null;
    this.healthDetailServiceProvider = healthDetailServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Forwards its three providers positionally to the constructor; each parameter has its own type,
   * so a swapped pair fails to compile rather than mis-wiring.
   */
  public static MembersInjector<HealthDetailActivity> create(
      Provider<OnebuildingApi> healthServiceProvider,
      Provider<CommentApi> healthDetailServiceProvider,
      Provider<AppPrefs> dataManagerProvider) {
    return new HealthDetailActivity_MembersInjector(healthServiceProvider, healthDetailServiceProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(HealthDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two activities share an instance depends on
    // the provider's scope, not on this class.
    instance.healthApi = healthServiceProvider.get();
    instance.commentApi = healthDetailServiceProvider.get();
    instance.userInfo = dataManagerProvider.get();
  }
}
