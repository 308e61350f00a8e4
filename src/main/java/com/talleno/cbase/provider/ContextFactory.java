package com.talleno.cbase.provider;

import android.content.Context;

import dagger.a.b_2;
import dagger.a.d_2;

public final class ContextFactory implements b_2 {
    private final ApplicationHolder holder;

    public ContextFactory(ApplicationHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    /**
     * Untyped entry point required by b_2, forwarding to get().
     */
    @Override
    public Object b() {
        return get();
    }

    public Context get() {
        // Same non-null rule as the Application factory: a holder built without an Application
        // makes this throw.
        return d_2.a(holder.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<Context> create(ApplicationHolder holder) {
        return new ContextFactory(holder);
    }
}
