/*
 * Implements Dagger's MembersInjector for MyCouponFragment by setting its couponApi field from a
 * UserCouponApi provider; create wraps the constructor.
 */
package com.torsano.onebuilding.component.me.fragment;

import com.torsano.onebuilding.api.UserCouponApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponFragmentMembersInjector implements MembersInjector<MyCouponFragment> {
  private final Provider<UserCouponApi> apiProvider;

  public MyCouponFragmentMembersInjector(Provider<UserCouponApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MyCouponFragment> create(Provider<UserCouponApi> apiProvider) {
    return new MyCouponFragmentMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(MyCouponFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other injectors here, the target field is couponApi rather than apiService.
    instance.couponApi = apiProvider.get();
  }
}
