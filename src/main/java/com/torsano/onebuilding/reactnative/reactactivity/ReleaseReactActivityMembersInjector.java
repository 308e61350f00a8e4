/*
 * Fills ReleaseReactActivity's AppPrefs field from the wrapped provider. The activity's launch
 * props read the xid and the fallback unit id from session, so injection has to come before the
 * React delegate asks for them.
 */
package com.torsano.onebuilding.reactnative.reactactivity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the user's prefs on a ReleaseReactActivity.
 */
public final class ReleaseReactActivityMembersInjector implements MembersInjector<ReleaseReactActivity> {
    private final Provider<AppPrefs> sessionProvider;

    public ReleaseReactActivityMembersInjector(Provider<AppPrefs> sessionProvider) {
        // Effective only when assertions are enabled; otherwise a null provider is kept and
        // injectMembers later throws a NullPointerException.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<ReleaseReactActivity> create(Provider<AppPrefs> sessionProvider) {
        return new ReleaseReactActivityMembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(ReleaseReactActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() once per injection; the provider's scope decides whether the same AppPrefs
        // is shared.
        instance.session = sessionProvider.get();
    }
}
