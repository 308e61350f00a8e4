/*
 * Sets the orderApi field of a MyServiceOrderDetailActivity from an OrderApi Provider captured at
 * construction; each injectMembers call performs one get() and one assignment.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OrderApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyServiceOrderDetailActivityInjector implements MembersInjector<MyServiceOrderDetailActivity> {
  private final Provider<OrderApi> orderRepositoryProvider;

  public MyServiceOrderDetailActivityInjector(Provider<OrderApi> orderRepositoryProvider) {
    // Checked only when assertions are enabled.
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<MyServiceOrderDetailActivity> create(
      Provider<OrderApi> orderRepositoryProvider) {
    return new MyServiceOrderDetailActivityInjector(orderRepositoryProvider);
  }

  @Override
  public void injectMembers(MyServiceOrderDetailActivity instance) {
    // Null targets fail here with a NullPointerException, before any Provider call is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderApi = orderRepositoryProvider.get();
  }
}
