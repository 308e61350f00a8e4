/*
 * Dagger member injector for ShoppingTabFragment, which has no fields of its own to set.
 * injectMembers passes the advert API and prefs providers themselves, not values taken from them,
 * to the static helpers injectRepository and injectUserSession of
 * BaseLifeTabFragmentMembersInjector.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragmentMembersInjector;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShoppingTabFragment_MembersInjector implements MembersInjector<ShoppingTabFragment> {
    private final Provider<AdvertApi> homeApiProvider;
    private final Provider<AppPrefs> dataStoreProvider;

    public ShoppingTabFragment_MembersInjector(Provider<AdvertApi> homeApiProvider, Provider<AppPrefs> dataStoreProvider) {
        // Checked only when Java assertions are enabled. Otherwise a null provider is handed on to
        // the base helpers unchecked.
        assert homeApiProvider != null;
        this.homeApiProvider = homeApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<ShoppingTabFragment> create(Provider<AdvertApi> homeApiProvider, Provider<AppPrefs> dataStoreProvider) {
        return new ShoppingTabFragment_MembersInjector(homeApiProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(ShoppingTabFragment instance) {
        // A null fragment is rejected before either helper runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The repository is injected first, then the user session, each from its own provider.
            BaseLifeTabFragmentMembersInjector.injectRepository(instance, this.homeApiProvider);
            BaseLifeTabFragmentMembersInjector.injectUserSession(instance, this.dataStoreProvider);
        }
    }
}
