/*
 * Dagger members injector for LocalShoppingTabFragment that fills the inherited
 * BaseLifeTabFragment fields with an AdvertApi and AppPrefs, then the fragment's own shopApi and
 * session. It takes three providers because the base class takes an AdvertApi while the subclass
 * uses ProductApi, and sessionProvider feeds both levels.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragmentMembersInjector;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalShoppingTabFragmentInjector implements MembersInjector<LocalShoppingTabFragment> {
    private final Provider<AdvertApi> apiProvider;
    private final Provider<AppPrefs> sessionProvider;
    private final Provider<ProductApi> shopApiProvider;

    public LocalShoppingTabFragmentInjector(Provider<AdvertApi> apiProvider,
                                            Provider<AppPrefs> sessionProvider,
                                            Provider<ProductApi> shopApiProvider) {
        // These asserts only run with JVM assertions enabled, so a null provider is otherwise kept
        // until get() is called.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert shopApiProvider != null;
        this.shopApiProvider = shopApiProvider;
    }

    @Override
    public void injectMembers(LocalShoppingTabFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled before the subclass's own fields.
        BaseLifeTabFragmentMembersInjector.injectRepository(instance, apiProvider);
        BaseLifeTabFragmentMembersInjector.injectUserSession(instance, sessionProvider);
        instance.shopApi = shopApiProvider.get();
        // sessionProvider is queried a second time, so the base field and session may hold one
        // AppPrefs or two, depending on the provider's scope.
        instance.session = sessionProvider.get();
    }

    /**
     * Arguments go straight to the constructor in the same order; AdvertApi and ProductApi
     * providers differ in type, so they cannot be swapped by mistake.
     */
    public static MembersInjector<LocalShoppingTabFragment> create(Provider<AdvertApi> apiProvider,
                                                                   Provider<AppPrefs> sessionProvider,
                                                                   Provider<ProductApi> shopApiProvider) {
        return new LocalShoppingTabFragmentInjector(apiProvider, sessionProvider, shopApiProvider);
    }
}
