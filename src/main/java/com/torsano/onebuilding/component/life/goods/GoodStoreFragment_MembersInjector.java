/*
 * Dagger member injector that fills GoodStoreFragment's goodsApi and dataStore from two providers.
 * create and the constructor only store the providers. injectMembers asks each provider for a
 * value at call time and writes it into the fragment's package-private fields, rejecting a null
 * fragment with NullPointerException.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoodStoreFragment_MembersInjector implements MembersInjector<GoodStoreFragment> {
    private final Provider<CouponApi2> goodsApiProvider;
    private final Provider<AppPrefs> dataStoreProvider;

    public GoodStoreFragment_MembersInjector(Provider<CouponApi2> goodsApiProvider, Provider<AppPrefs> dataStoreProvider) {
        // Checked only when Java assertions are enabled. Otherwise a null provider surfaces at
        // get() during injection.
        assert goodsApiProvider != null;
        this.goodsApiProvider = goodsApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<GoodStoreFragment> create(Provider<CouponApi2> goodsApiProvider, Provider<AppPrefs> dataStoreProvider) {
        return new GoodStoreFragment_MembersInjector(goodsApiProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(GoodStoreFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.goodsApi = this.goodsApiProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}
