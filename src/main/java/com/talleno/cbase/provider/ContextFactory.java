/*
 * Dagger factory that supplies the holder's Application as the Context, throwing
 * NullPointerException from checkNotNull when the holder has none.
 */
package com.talleno.cbase.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ApplicationHolder holder;

    public ContextFactory(ApplicationHolder holder) {
        // Checked only when assertions are enabled; otherwise a null holder fails at the first
        // get.
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(holder.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationHolder holder) {
        return new ContextFactory(holder);
    }
}
