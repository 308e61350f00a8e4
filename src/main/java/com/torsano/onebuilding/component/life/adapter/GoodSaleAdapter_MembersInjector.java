/*
 * Injects the AppPrefs supplied by a provider into a GoodSaleAdapter's field named component,
 * rejecting a null adapter.
 */
package com.torsano.onebuilding.component.life.adapter;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoodSaleAdapter_MembersInjector implements MembersInjector<GoodSaleAdapter> {
  private final Provider<AppPrefs> provider;

  public GoodSaleAdapter_MembersInjector(Provider<AppPrefs> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GoodSaleAdapter> create(Provider<AppPrefs> provider) {
    return new GoodSaleAdapter_MembersInjector(provider);
  }

  @Override
  public void injectMembers(GoodSaleAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider, so the provider's own scoping decides
    // whether adapters share one AppPrefs.
    instance.component = provider.get();
  }
}
