/*
 * Dagger member injector that sets AdBannerFragment's homeApi and dataStore fields from two
 * providers. create and the constructor only store the providers. Each injectMembers call takes a
 * fresh value from both providers and assigns it straight into the fragment's package-private
 * fields.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AdBannerFragment_MembersInjector implements MembersInjector<AdBannerFragment> {
    private final Provider<AdvertApi> homeApiProvider;
    private final Provider<AppPrefs> dataStoreProvider;

    public AdBannerFragment_MembersInjector(Provider<AdvertApi> homeApiProvider, Provider<AppPrefs> dataStoreProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider shows
        // up later as a NullPointerException inside injectMembers.
        assert homeApiProvider != null;
        this.homeApiProvider = homeApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<AdBannerFragment> create(Provider<AdvertApi> homeApiProvider, Provider<AppPrefs> dataStoreProvider) {
        return new AdBannerFragment_MembersInjector(homeApiProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(AdBannerFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.homeApi = this.homeApiProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}
