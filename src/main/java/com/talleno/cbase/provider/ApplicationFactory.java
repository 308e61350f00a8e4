package com.talleno.cbase.provider;

import android.app.Application;

import dagger.a.b_2;
import dagger.a.d_2;

public final class ApplicationFactory implements b_2 {
    private final ApplicationHolder holder;

    public ApplicationFactory(ApplicationHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    /**
     * Untyped entry point required by b_2; it only forwards to the typed get().
     */
    @Override
    public Object b() {
        return get();
    }

    public Application get() {
        // Throws with this message instead of returning null when the holder has no Application.
        return d_2.a(holder.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<Application> create(ApplicationHolder holder) {
        return new ApplicationFactory(holder);
    }
}
