/*
 * Fills BankCardActivity's AppPrefs field: create wraps a provider, and each injectMembers call
 * takes a value from it. The activity's getLaunchOptions reads session.getXid, so injection must
 * be done before the React delegate builds its launch props.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a BankCardActivity.
 */
public final class BankCardActivityMembersInjector implements MembersInjector<BankCardActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public BankCardActivityMembersInjector(Provider<AppPrefs> sessionProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is kept and
        // fails later, with a NullPointerException, at injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<BankCardActivity> create(Provider<AppPrefs> sessionProvider) {
        return new BankCardActivityMembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(BankCardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from the provider; whether that yields the same AppPrefs
        // every time depends on the provider's scope.
        instance.session = sessionProvider.get();
    }
}
