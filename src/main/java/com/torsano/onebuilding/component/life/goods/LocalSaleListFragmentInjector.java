/*
 * Dagger members injector that sets LocalSaleListFragment's shopApi and session fields from two
 * providers; unlike the tab-fragment injectors it calls no base-class helper, and create only
 * wraps the constructor.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalSaleListFragmentInjector implements MembersInjector<LocalSaleListFragment> {
    private final Provider<ProductApi> shopApiProvider;
    private final Provider<AppPrefs> sessionProvider;

    public LocalSaleListFragmentInjector(Provider<ProductApi> shopApiProvider,
                                         Provider<AppPrefs> sessionProvider) {
        // These asserts only run with JVM assertions enabled; otherwise a null provider fails
        // later at get().
        assert shopApiProvider != null;
        this.shopApiProvider = shopApiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(LocalSaleListFragment instance) {
        // A null target throws before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.shopApi = shopApiProvider.get();
        instance.session = sessionProvider.get();
    }

    public static MembersInjector<LocalSaleListFragment> create(Provider<ProductApi> shopApiProvider,
                                                                Provider<AppPrefs> sessionProvider) {
        return new LocalSaleListFragmentInjector(shopApiProvider, sessionProvider);
    }
}
