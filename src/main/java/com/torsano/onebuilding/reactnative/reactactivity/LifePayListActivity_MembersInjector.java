/*
 * Fills LifePayListActivity's AppPrefs field from the wrapped provider. The activity's
 * getLaunchOptions reads the xid and the default unit id from session, so injectMembers must have
 * run before those props are built.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a LifePayListActivity.
 */
public final class LifePayListActivity_MembersInjector implements MembersInjector<LifePayListActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public LifePayListActivity_MembersInjector(Provider<AppPrefs> sessionProvider) {
        // Only enforced with assertions enabled; without them, a null provider is stored and the
        // NullPointerException comes later, from injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<LifePayListActivity> create(Provider<AppPrefs> sessionProvider) {
        return new LifePayListActivity_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(LifePayListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A provider get() on each call; whether the same AppPrefs comes back depends on how the
        // provider is scoped.
        instance.session = sessionProvider.get();
    }
}
