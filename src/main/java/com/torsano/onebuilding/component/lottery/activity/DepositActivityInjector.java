/*
 * Dagger members injector for DepositActivity. It keeps one provider for the wallet API and one
 * for the prefs, and on each injectMembers call it asks both providers for a value and writes the
 * results into the activity's package-visible walletApi and session fields.
 */
package com.torsano.onebuilding.component.lottery.activity;

import com.torsano.onebuilding.api.WalletApi2;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the withdrawal API and the user's prefs on a DepositActivity.
 */
public final class DepositActivityInjector implements MembersInjector<DepositActivity> {
    /**
     * Supplies the value written into DepositActivity.walletApi.
     */
    private final Provider<WalletApi2> walletApiProvider;
    /**
     * Supplies the value written into DepositActivity.session.
     */
    private final Provider<AppPrefs> sessionProvider;

    /**
     * The asserts only run when assertions are enabled, so a null provider is otherwise kept and
     * fails later in injectMembers.
     */
    public DepositActivityInjector(Provider<WalletApi2> walletApiProvider, Provider<AppPrefs> sessionProvider) {
        assert walletApiProvider != null;
        this.walletApiProvider = walletApiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static factory that returns a new injector for the two given providers.
     */
    public static MembersInjector<DepositActivity> create(Provider<WalletApi2> walletApiProvider,
                                              Provider<AppPrefs> sessionProvider) {
        return new DepositActivityInjector(walletApiProvider, sessionProvider);
    }

    /**
     * Null is rejected before any field is written. Each call asks the providers again, so the
     * activity gets whatever instance each provider returns at that moment.
     */
    @Override
    public void injectMembers(DepositActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.walletApi = walletApiProvider.get();
        instance.session = sessionProvider.get();
    }
}
