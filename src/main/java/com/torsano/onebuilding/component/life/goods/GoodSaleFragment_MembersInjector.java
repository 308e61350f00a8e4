/*
 * Dagger member injector that fills GoodSaleFragment's goodsApi and dataStore from two providers.
 * The constructor and create only keep the providers. injectMembers takes a value from each
 * provider at the moment it is called and assigns the fragment's package-private fields, throwing
 * NullPointerException for a null fragment.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoodSaleFragment_MembersInjector implements MembersInjector<GoodSaleFragment> {
    private final Provider<CouponApi2> goodsApiProvider;
    private final Provider<AppPrefs> dataStoreProvider;

    public GoodSaleFragment_MembersInjector(Provider<CouponApi2> goodsApiProvider, Provider<AppPrefs> dataStoreProvider) {
        // These asserts run only with Java assertions enabled. Without them, a null provider fails
        // later at get() in injectMembers.
        assert goodsApiProvider != null;
        this.goodsApiProvider = goodsApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<GoodSaleFragment> create(Provider<CouponApi2> goodsApiProvider, Provider<AppPrefs> dataStoreProvider) {
        return new GoodSaleFragment_MembersInjector(goodsApiProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(GoodSaleFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.goodsApi = this.goodsApiProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}
