/*
 * Fills the evaluateService field of a MyEvaluateActivity with an OrderApi taken from the Provider
 * stored at construction; create and the constructor are two equivalent ways to build the
 * injector.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OrderApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyEvaluateActivityInjector implements MembersInjector<MyEvaluateActivity> {
  private final Provider<OrderApi> orderRepositoryProvider;

  public MyEvaluateActivityInjector(Provider<OrderApi> orderRepositoryProvider) {
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<MyEvaluateActivity> create(
      Provider<OrderApi> orderRepositoryProvider) {
    return new MyEvaluateActivityInjector(orderRepositoryProvider);
  }

  @Override
  public void injectMembers(MyEvaluateActivity instance) {
    // A null activity is rejected before the Provider is touched, so no instance is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.evaluateService = orderRepositoryProvider.get();
  }
}
