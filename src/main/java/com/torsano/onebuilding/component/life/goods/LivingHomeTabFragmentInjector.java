/*
 * Dagger members injector for LivingHomeTabFragment that first fills the inherited
 * BaseLifeTabFragment fields through that class's static helpers, then this class's own api and
 * session fields. The same two providers feed both levels.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragmentMembersInjector;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LivingHomeTabFragmentInjector implements MembersInjector<LivingHomeTabFragment> {
    private final Provider<AdvertApi> apiProvider;
    private final Provider<AppPrefs> sessionProvider;

    public LivingHomeTabFragmentInjector(Provider<AdvertApi> apiProvider,
                                         Provider<AppPrefs> sessionProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(LivingHomeTabFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the subclass's own fields.
        BaseLifeTabFragmentMembersInjector.injectRepository(instance, apiProvider);
        BaseLifeTabFragmentMembersInjector.injectUserSession(instance, sessionProvider);
        // Each provider is queried again here, so whether api and the base field share one
        // instance depends on the provider's scope.
        instance.api = apiProvider.get();
        instance.session = sessionProvider.get();
    }

    public static MembersInjector<LivingHomeTabFragment> create(Provider<AdvertApi> apiProvider,
                                                                Provider<AppPrefs> sessionProvider) {
        return new LivingHomeTabFragmentInjector(apiProvider, sessionProvider);
    }
}
