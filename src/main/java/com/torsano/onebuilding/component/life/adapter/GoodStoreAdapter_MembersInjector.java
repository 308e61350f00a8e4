/*
 * Sets a GoodStoreAdapter's field named component from an AppPrefs provider, and throws
 * NullPointerException for a null adapter.
 */
package com.torsano.onebuilding.component.life.adapter;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoodStoreAdapter_MembersInjector implements MembersInjector<GoodStoreAdapter> {
  private final Provider<AppPrefs> provider;

  public GoodStoreAdapter_MembersInjector(Provider<AppPrefs> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GoodStoreAdapter> create(Provider<AppPrefs> provider) {
    return new GoodStoreAdapter_MembersInjector(provider);
  }

  @Override
  public void injectMembers(GoodStoreAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from get() at injection time, so any later change in the provider reaches
    // only adapters injected afterwards.
    instance.component = provider.get();
  }
}
