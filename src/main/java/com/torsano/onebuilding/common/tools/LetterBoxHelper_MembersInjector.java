/*
 * Sets the four injected fields of a LetterBoxHelper from their Providers. The constructor and
 * create take the providers in the order the fields are declared, and injectMembers calls get on
 * each one once per call, in that same order. A provider that creates new objects therefore gives
 * each injection fresh instances.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.LetterBoxApi;
import com.torsano.onebuilding.house.LetterBoxRecordStore;
import com.torsano.onebuilding.house.LetterBoxStore;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LetterBoxHelper_MembersInjector
        implements MembersInjector<LetterBoxHelper> {
    private final Provider<LetterBoxStore> letterBoxStoreProvider;
    private final Provider<LetterBoxRecordStore> parkStoreProvider;
    private final Provider<LetterBoxApi> letterBoxApiProvider;
    private final Provider<AppPrefs> userPrefsProvider;

    public LetterBoxHelper_MembersInjector(
            Provider<LetterBoxStore> letterBoxStoreProvider,
            Provider<LetterBoxRecordStore> parkStoreProvider,
            Provider<LetterBoxApi> letterBoxApiProvider,
            Provider<AppPrefs> userPrefsProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // later as a NullPointerException inside injectMembers.
        assert letterBoxStoreProvider != null;
        this.letterBoxStoreProvider = letterBoxStoreProvider;
        assert parkStoreProvider != null;
        this.parkStoreProvider = parkStoreProvider;
        assert letterBoxApiProvider != null;
        this.letterBoxApiProvider = letterBoxApiProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
    }

    public static MembersInjector<LetterBoxHelper> create(
            Provider<LetterBoxStore> letterBoxStoreProvider,
            Provider<LetterBoxRecordStore> parkStoreProvider,
            Provider<LetterBoxApi> letterBoxApiProvider,
            Provider<AppPrefs> userPrefsProvider) {
        return new LetterBoxHelper_MembersInjector(
                letterBoxStoreProvider, parkStoreProvider, letterBoxApiProvider, userPrefsProvider);
    }

    @Override
    public void injectMembers(LetterBoxHelper instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.letterBoxStore = letterBoxStoreProvider.get();
        instance.parkStore = parkStoreProvider.get();
        instance.letterBoxApi = letterBoxApiProvider.get();
        instance.userPrefs = userPrefsProvider.get();
    }
}
