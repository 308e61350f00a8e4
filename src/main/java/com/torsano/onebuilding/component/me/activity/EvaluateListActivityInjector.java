/*
 * Dagger members injector that supplies an EvaluateListActivity with three API objects, one from
 * each provider it was built with. create forwards the three providers in the constructor's order.
 * injectMembers then sets orderApi from the OrderApi provider, evaluateApi from the CommentApi
 * provider and serviceApi from the StubApi provider.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.api.StubApi;

public final class EvaluateListActivityInjector implements dagger.MembersInjector<EvaluateListActivity> {
  private final javax.inject.Provider<OrderApi> orderServiceProvider;
  private final javax.inject.Provider<CommentApi> evaluateApiProvider;
  private final javax.inject.Provider<StubApi> serviceApiProvider;

  public EvaluateListActivityInjector(
      javax.inject.Provider<OrderApi> orderServiceProvider,
      javax.inject.Provider<CommentApi> evaluateApiProvider,
      javax.inject.Provider<StubApi> serviceApiProvider) {
    // These are assertion checks only; with assertions disabled a null provider is accepted here
    // and fails later at get().
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
    assert evaluateApiProvider != null;
    this.evaluateApiProvider = evaluateApiProvider;
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
  }

  public static dagger.MembersInjector<EvaluateListActivity> create(
      javax.inject.Provider<OrderApi> orderServiceProvider,
      javax.inject.Provider<CommentApi> evaluateApiProvider,
      javax.inject.Provider<StubApi> serviceApiProvider) {
    return new EvaluateListActivityInjector(
        orderServiceProvider, evaluateApiProvider, serviceApiProvider);
  }

  @Override
  public void injectMembers(EvaluateListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another, so a provider that throws leaves the fields after it
    // unset.
    instance.orderApi = orderServiceProvider.get();
    instance.evaluateApi = evaluateApiProvider.get();
    instance.serviceApi = serviceApiProvider.get();
  }
}
