/*
 * Dagger members injector that fills MyAroundOrderDetailActivity.orderService from an OrderApi
 * provider each time injectMembers runs; create is a static wrapper over the constructor.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OrderApi;

public final class MyAroundOrderDetailActivityInjector
    implements dagger.MembersInjector<MyAroundOrderDetailActivity> {
  private final javax.inject.Provider<OrderApi> orderServiceProvider;

  public MyAroundOrderDetailActivityInjector(javax.inject.Provider<OrderApi> orderServiceProvider) {
    // This assert is checked only when assertions are enabled; otherwise a null provider fails
    // later at get().
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
  }

  public static dagger.MembersInjector<MyAroundOrderDetailActivity> create(
      javax.inject.Provider<OrderApi> orderServiceProvider) {
    return new MyAroundOrderDetailActivityInjector(orderServiceProvider);
  }

  @Override
  public void injectMembers(MyAroundOrderDetailActivity instance) {
    // Null targets are refused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderService = orderServiceProvider.get();
  }
}
