/*
 * Dagger factory that hands out the Application stored in an ApplicationHolder, failing with
 * NullPointerException from checkNotNull when the holder has none.
 */
package com.talleno.cbase.provider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final ApplicationHolder holder;

    public ApplicationFactory(ApplicationHolder holder) {
        // The assert only runs when assertions are enabled; otherwise a null holder fails at the
        // first get.
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNull(holder.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(ApplicationHolder holder) {
        return new ApplicationFactory(holder);
    }
}
