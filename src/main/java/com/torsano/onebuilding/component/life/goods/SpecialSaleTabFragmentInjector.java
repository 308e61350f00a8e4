/*
 * Dagger members injector for SpecialSaleTabFragment that only fills the fields inherited from
 * BaseLifeTabFragment, because the subclass declares no injected fields. Both providers go to the
 * base helpers, which receive the provider itself rather than a value, and create only wraps the
 * constructor.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragmentMembersInjector;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SpecialSaleTabFragmentInjector implements MembersInjector<SpecialSaleTabFragment> {
    private final Provider<AdvertApi> apiProvider;
    private final Provider<AppPrefs> sessionProvider;

    public SpecialSaleTabFragmentInjector(Provider<AdvertApi> apiProvider,
                                          Provider<AppPrefs> sessionProvider) {
        // These asserts only run with JVM assertions enabled; otherwise a null provider reaches
        // the base helpers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(SpecialSaleTabFragment instance) {
        // A null target throws before either base helper is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseLifeTabFragmentMembersInjector.injectRepository(instance, apiProvider);
        BaseLifeTabFragmentMembersInjector.injectUserSession(instance, sessionProvider);
    }

    public static MembersInjector<SpecialSaleTabFragment> create(Provider<AdvertApi> apiProvider,
                                                                 Provider<AppPrefs> sessionProvider) {
        return new SpecialSaleTabFragmentInjector(apiProvider, sessionProvider);
    }
}
