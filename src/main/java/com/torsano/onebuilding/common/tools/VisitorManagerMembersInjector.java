/*
 * Dagger-style members injector that fills VisitorManager's apiService and store fields from two
 * providers, taking a fresh value from each provider on every injectMembers call.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VisitorManagerMembersInjector implements MembersInjector<VisitorManager> {
  private final Provider<AccessApi> apiServiceProvider;

  private final Provider<AppPrefs> storeProvider;

  public VisitorManagerMembersInjector(
      Provider<AccessApi> apiServiceProvider, Provider<AppPrefs> storeProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<VisitorManager> create(
      Provider<AccessApi> apiServiceProvider, Provider<AppPrefs> storeProvider) {
    return new VisitorManagerMembersInjector(apiServiceProvider, storeProvider);
  }

  @Override
  public void injectMembers(VisitorManager instance) {
    // A null target is rejected with an explicit message before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context and listener fields are left alone; the constructor and setListener set those.
    instance.apiService = apiServiceProvider.get();
    instance.store = storeProvider.get();
  }
}
