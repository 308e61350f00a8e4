/*
 * Sets TabOrderActivity.orderApi to the value its provider returns, once per injectMembers call.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OrderApi;

/**
 * Supplies TabOrderActivity.orderApi, the OrderApi its order tabs load from.
 */
public final class TabOrderActivityInjector implements dagger.MembersInjector<TabOrderActivity> {
  private final javax.inject.Provider<OrderApi> orderApiProvider;

  public TabOrderActivityInjector(javax.inject.Provider<OrderApi> orderApiProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
  }

  public static dagger.MembersInjector<TabOrderActivity> create(
      javax.inject.Provider<OrderApi> orderApiProvider) {
    return new TabOrderActivityInjector(orderApiProvider);
  }

  @Override
  public void injectMembers(TabOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get on every call, so each injected activity receives whatever the provider hands out
    // at that moment.
    instance.orderApi = orderApiProvider.get();
  }
}
