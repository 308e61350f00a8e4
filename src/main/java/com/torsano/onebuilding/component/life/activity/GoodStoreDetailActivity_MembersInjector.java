/*
 * Dagger members injector for GoodStoreDetailActivity: create takes the coupon API and prefs
 * providers in that order, and injectMembers writes both fields when the component injects the
 * activity.
 */
package com.torsano.onebuilding.component.life.activity;

import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the nearby-coupon API and the user's prefs on a GoodStoreDetailActivity.
 */
public final class GoodStoreDetailActivity_MembersInjector implements MembersInjector<GoodStoreDetailActivity> {
    private final Provider<CouponApi2> couponApiProvider;
    private final Provider<AppPrefs> sessionProvider;

    public GoodStoreDetailActivity_MembersInjector(Provider<CouponApi2> couponApiProvider, Provider<AppPrefs> sessionProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces later,
        // inside injectMembers.
        assert couponApiProvider != null;
        this.couponApiProvider = couponApiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<GoodStoreDetailActivity> create(Provider<CouponApi2> couponApiProvider, Provider<AppPrefs> sessionProvider) {
        return new GoodStoreDetailActivity_MembersInjector(couponApiProvider, sessionProvider);
    }

    @Override
    public void injectMembers(GoodStoreDetailActivity instance) {
        // A null activity is refused at once, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are asked again on each injection, so nothing is kept between activities.
        instance.couponApi = couponApiProvider.get();
        instance.session = sessionProvider.get();
    }
}
