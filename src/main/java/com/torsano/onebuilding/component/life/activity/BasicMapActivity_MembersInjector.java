/*
 * Dagger members injector that gives BasicMapActivity its prefs; the activity calls the
 * component's inject before using them.
 */
package com.torsano.onebuilding.component.life.activity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a BasicMapActivity.
 */
public final class BasicMapActivity_MembersInjector implements MembersInjector<BasicMapActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public BasicMapActivity_MembersInjector(Provider<AppPrefs> sessionProvider) {
        // Checked only when assertions are enabled.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<BasicMapActivity> create(Provider<AppPrefs> sessionProvider) {
        return new BasicMapActivity_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(BasicMapActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before super.onCreate in the activity, so session is ready for the distance
        // computation.
        instance.session = sessionProvider.get();
    }
}
