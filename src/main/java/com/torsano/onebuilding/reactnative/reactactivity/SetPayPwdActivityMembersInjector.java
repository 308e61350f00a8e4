/*
 * Fills SetPayPwdActivity's AppPrefs field from the wrapped provider. getLaunchOptions in that
 * activity reads the xid and the fallback unit id from session, so injectMembers must run first.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a SetPayPwdActivity.
 */
public final class SetPayPwdActivityMembersInjector implements MembersInjector<SetPayPwdActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public SetPayPwdActivityMembersInjector(Provider<AppPrefs> sessionProvider) {
        // Checked only with assertions enabled; a null provider otherwise slips through and fails
        // at the first injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<SetPayPwdActivity> create(Provider<AppPrefs> sessionProvider) {
        return new SetPayPwdActivityMembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(SetPayPwdActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One get() per call; whether instances share an AppPrefs depends on the provider's scope.
        instance.session = sessionProvider.get();
    }
}
