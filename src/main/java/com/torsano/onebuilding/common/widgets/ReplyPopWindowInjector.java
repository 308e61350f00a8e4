/*
 * Dagger members injector that fills the helper and user fields of a ReplyPopWindow from two
 * providers; instances come from the static create method.
 */
package com.torsano.onebuilding.common.widgets;

import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyPopWindowInjector implements MembersInjector<ReplyPopWindow> {

    private final Provider<HeadlineApi> firstProvider;
    private final Provider<AppPrefs> secondProvider;

    public ReplyPopWindowInjector(Provider<HeadlineApi> firstProvider, Provider<AppPrefs> secondProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert firstProvider != null;
        this.firstProvider = firstProvider;
        assert secondProvider != null;
        this.secondProvider = secondProvider;
    }

    public static MembersInjector<ReplyPopWindow> create(Provider<HeadlineApi> firstProvider, Provider<AppPrefs> secondProvider) {
        return new ReplyPopWindowInjector(firstProvider, secondProvider);
    }

    @Override
    public void injectMembers(ReplyPopWindow instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection. Whether each call yields a new object or a shared
        // one depends on the provider's binding.
        instance.helper = firstProvider.get();
        instance.user = secondProvider.get();
    }
}
