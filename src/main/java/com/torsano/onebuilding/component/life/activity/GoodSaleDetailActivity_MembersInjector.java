/*
 * Dagger members injector for GoodSaleDetailActivity: create builds it from two providers, and
 * injectMembers writes the prefs and the coupon API onto the activity when the component injects
 * it.
 */
package com.torsano.onebuilding.component.life.activity;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.api.CouponApi2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs and the nearby-coupon API on a GoodSaleDetailActivity.
 */
public final class GoodSaleDetailActivity_MembersInjector implements MembersInjector<GoodSaleDetailActivity> {
    private final Provider<AppPrefs> sessionProvider;
    private final Provider<CouponApi2> couponApiProvider;

    public GoodSaleDetailActivity_MembersInjector(Provider<AppPrefs> sessionProvider, Provider<CouponApi2> couponApiProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, on
        // first use in injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert couponApiProvider != null;
        this.couponApiProvider = couponApiProvider;
    }

    public static MembersInjector<GoodSaleDetailActivity> create(Provider<AppPrefs> sessionProvider, Provider<CouponApi2> couponApiProvider) {
        return new GoodSaleDetailActivity_MembersInjector(sessionProvider, couponApiProvider);
    }

    @Override
    public void injectMembers(GoodSaleDetailActivity instance) {
        // A null activity is refused at once with a message, instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers again rather than keeping a value here.
        instance.session = sessionProvider.get();
        instance.couponApi = couponApiProvider.get();
    }
}
