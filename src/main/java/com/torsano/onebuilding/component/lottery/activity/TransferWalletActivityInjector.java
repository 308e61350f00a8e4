/*
 * Dagger members injector for TransferWalletActivity. It holds a wallet-API provider and a prefs
 * provider, and on each injectMembers call it pulls one value from each provider and writes it
 * into the activity's walletApi and session fields.
 */
package com.torsano.onebuilding.component.lottery.activity;

import com.torsano.onebuilding.api.WalletApi2;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the withdrawal API and the user's prefs on a TransferWalletActivity.
 */
public final class TransferWalletActivityInjector implements MembersInjector<TransferWalletActivity> {
    /**
     * Supplies the value written into TransferWalletActivity.walletApi.
     */
    private final Provider<WalletApi2> walletApiProvider;
    /**
     * Supplies the value written into TransferWalletActivity.session.
     */
    private final Provider<AppPrefs> sessionProvider;

    /**
     * The asserts only run when assertions are enabled; otherwise null providers are stored as
     * given.
     */
    public TransferWalletActivityInjector(Provider<WalletApi2> walletApiProvider, Provider<AppPrefs> sessionProvider) {
        assert walletApiProvider != null;
        this.walletApiProvider = walletApiProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static factory that returns a new injector for the two providers.
     */
    public static MembersInjector<TransferWalletActivity> create(Provider<WalletApi2> walletApiProvider,
                                              Provider<AppPrefs> sessionProvider) {
        return new TransferWalletActivityInjector(walletApiProvider, sessionProvider);
    }

    /**
     * Null is rejected before any field is written. The providers are queried again on every call.
     */
    @Override
    public void injectMembers(TransferWalletActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.walletApi = walletApiProvider.get();
        instance.session = sessionProvider.get();
    }
}
