/*
 * Fills the userSession field of CommWebviewActivity with an AppPrefs and its apiService field
 * with an AdvertApi, each taken from its provider when injectMembers runs; create and the
 * constructor only store the providers.
 */
package com.torsano.onebuilding.base;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommWebviewActivityMembersInjector implements MembersInjector<CommWebviewActivity> {
  private final Provider<AppPrefs> presenterProvider;

  private final Provider<AdvertApi> apiProvider;

  public CommWebviewActivityMembersInjector(
      Provider<AppPrefs> presenterProvider,
      Provider<AdvertApi> apiProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CommWebviewActivity> create(
      Provider<AppPrefs> presenterProvider,
      Provider<AdvertApi> apiProvider) {
    return new CommWebviewActivityMembersInjector(presenterProvider, apiProvider);
  }

  @Override
  public void injectMembers(CommWebviewActivity instance) {
    // A null target is rejected explicitly; the provider asserts above take effect only when
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and visible from this
    // package.
    instance.userSession = presenterProvider.get();
    instance.apiService = apiProvider.get();
  }
}
