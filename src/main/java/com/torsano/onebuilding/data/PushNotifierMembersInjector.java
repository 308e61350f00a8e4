/*
 * Fills the three package-private dependency fields of PushNotifier from Dagger providers, which
 * is why those fields cannot be private. create builds the injector from the three providers, and
 * each injectMembers call pulls one value from each provider and assigns it. Null providers are
 * checked only by assert, which runs only when assertions are enabled.
 */
package com.torsano.onebuilding.data;

import com.torsano.onebuilding.api.CrowdApi;
import com.torsano.onebuilding.api.NavigationApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushNotifierMembersInjector implements MembersInjector<PushNotifier> {
    private final Provider<AppPrefs> configStoreProvider;
    private final Provider<NavigationApi> serviceHubProvider;
    private final Provider<CrowdApi> repositoryProvider;
    public PushNotifierMembersInjector(Provider<AppPrefs> configStoreProvider,
                                       Provider<NavigationApi> serviceHubProvider,
                                       Provider<CrowdApi> repositoryProvider) {
        assert configStoreProvider != null;
        this.configStoreProvider = configStoreProvider;
        assert serviceHubProvider != null;
        this.serviceHubProvider = serviceHubProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }
    public static MembersInjector<PushNotifier> create(
            Provider<AppPrefs> configStoreProvider,
            Provider<NavigationApi> serviceHubProvider,
            Provider<CrowdApi> repositoryProvider) {
        return new PushNotifierMembersInjector(
                configStoreProvider,
                serviceHubProvider,
                repositoryProvider);
    }
    @Override
    public void injectMembers(PushNotifier instance) {
        // A null instance fails at once with a clear message, rather than on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get may return a new or a shared object, depending on how its provider is scoped.
        instance.configStore = configStoreProvider.get();
        instance.serviceHub = serviceHubProvider.get();
        instance.repository = repositoryProvider.get();
    }

}
