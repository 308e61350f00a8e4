/*
 * Fills SmartMsgActivity's AppPrefs field from the wrapped provider. The activity's launch props
 * take the xid and the fallback unit id from session, so the field must be set before they are
 * built.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a SmartMsgActivity.
 */
public final class SmartMsgActivity_MembersInjector implements MembersInjector<SmartMsgActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public SmartMsgActivity_MembersInjector(Provider<AppPrefs> sessionProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider is stored and
        // injectMembers throws later.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<SmartMsgActivity> create(Provider<AppPrefs> sessionProvider) {
        return new SmartMsgActivity_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(SmartMsgActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a provider value on each call; the provider's scope decides whether it is the same
        // AppPrefs each time.
        instance.session = sessionProvider.get();
    }
}
