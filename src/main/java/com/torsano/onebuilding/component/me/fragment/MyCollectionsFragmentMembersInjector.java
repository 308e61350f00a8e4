/*
 * Injects a MyCollectionsFragment through Dagger's MembersInjector contract. apiService receives a
 * CollectionApi, and loginChecker receives an AppPrefs instance. A null fragment is rejected with
 * a NullPointerException before either provider is asked.
 */
package com.torsano.onebuilding.component.me.fragment;

import com.torsano.onebuilding.api.CollectionApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionsFragmentMembersInjector implements MembersInjector<MyCollectionsFragment> {
  private final Provider<CollectionApi> apiProvider;

  private final Provider<AppPrefs> prefsProvider;

  public MyCollectionsFragmentMembersInjector(Provider<CollectionApi> apiProvider, Provider<AppPrefs> prefsProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyCollectionsFragment> create(Provider<CollectionApi> apiProvider, Provider<AppPrefs> prefsProvider) {
    return new MyCollectionsFragmentMembersInjector(apiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MyCollectionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    // The AppPrefs value lands in the field named loginChecker; both fields are set on every call.
    instance.loginChecker = prefsProvider.get();
  }
}
