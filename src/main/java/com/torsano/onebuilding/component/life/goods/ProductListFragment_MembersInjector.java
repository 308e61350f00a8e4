/*
 * Dagger member injector that fills ProductListFragment's productApi and dataStore from two
 * providers. The constructor and create only keep the providers. Each injectMembers call takes a
 * current value from both providers and assigns the fragment's package-private fields, rejecting a
 * null fragment with NullPointerException.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
    private final Provider<ProductApi> productApiProvider;
    private final Provider<AppPrefs> dataStoreProvider;

    public ProductListFragment_MembersInjector(Provider<ProductApi> productApiProvider, Provider<AppPrefs> dataStoreProvider) {
        // These checks run only with Java assertions enabled. Without them, a null provider fails
        // later at get() during injection.
        assert productApiProvider != null;
        this.productApiProvider = productApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<ProductListFragment> create(Provider<ProductApi> productApiProvider, Provider<AppPrefs> dataStoreProvider) {
        return new ProductListFragment_MembersInjector(productApiProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(ProductListFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.productApi = this.productApiProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}
