/*
 * Injects a HotNewsDetailActivity with two dependencies. The AppPrefs provider feeds the
 * activity's session field, and the HeadlineApi provider feeds its dataHelper field. Both
 * providers are captured once at construction and queried again on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotNewsDetailActivity_MembersInjector implements MembersInjector<HotNewsDetailActivity> {
  private final Provider<AppPrefs> dataManagerProvider;

  private final Provider<HeadlineApi> hotNewsServiceProvider;

  public HotNewsDetailActivity_MembersInjector(
      Provider<AppPrefs> dataManagerProvider,
      Provider<HeadlineApi> hotNewsServiceProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert hotNewsServiceProvider != null;
    this.hotNewsServiceProvider = hotNewsServiceProvider;
  }

  public static MembersInjector<HotNewsDetailActivity> create(
      Provider<AppPrefs> dataManagerProvider,
      Provider<HeadlineApi> hotNewsServiceProvider) {
    return new HotNewsDetailActivity_MembersInjector(dataManagerProvider, hotNewsServiceProvider);
  }

  @Override
  public void injectMembers(HotNewsDetailActivity instance) {
    // A null instance throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Neither assignment depends on the other; the order simply follows the provider fields.
    instance.session = dataManagerProvider.get();
    instance.dataHelper = hotNewsServiceProvider.get();
  }
}
