/*
 * Dagger members injector that fills the homeApi and dataStore fields of a LivingHomeFragment from
 * two providers; the constructor and the static create factory only store the providers, and each
 * injectMembers call asks each provider once.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LifeTabFactoryInjector implements MembersInjector<LivingHomeFragment> {
    private final Provider<AdvertApi> apiProvider;
    private final Provider<AppPrefs> sessionProvider;

    public LifeTabFactoryInjector(Provider<AdvertApi> apiProvider,
                                  Provider<AppPrefs> sessionProvider) {
        // These asserts only run when JVM assertions are enabled, so otherwise a null provider is
        // stored and only fails later at get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(LivingHomeFragment instance) {
        // A null target is rejected before any field is written, so no provider is queried for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.homeApi = apiProvider.get();
        instance.dataStore = sessionProvider.get();
    }

    public static MembersInjector<LivingHomeFragment> create(Provider<AdvertApi> apiProvider,
                                                             Provider<AppPrefs> sessionProvider) {
        return new LifeTabFactoryInjector(apiProvider, sessionProvider);
    }
}
