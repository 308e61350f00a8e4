/*
 * Fills the creditService field of a MyCreditActivity with an OnebuildingApi: the Provider is kept
 * from construction, and each injectMembers call pulls one instance from it and assigns it.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyCreditActivityInjector implements MembersInjector<MyCreditActivity> {
  private final Provider<OnebuildingApi> userRepositoryProvider;

  public MyCreditActivityInjector(Provider<OnebuildingApi> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MyCreditActivity> create(
      Provider<OnebuildingApi> userRepositoryProvider) {
    return new MyCreditActivityInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyCreditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one instance is up to the
    // Provider.
    instance.creditService = userRepositoryProvider.get();
  }
}
