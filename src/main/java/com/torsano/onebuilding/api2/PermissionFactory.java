/*
 * Supplies a PermissionStore to Dagger. Each get hands a Context to
 * DaoModule.getPermissionInstance, which on first use builds the store from the permission and
 * door-valid DAOs and afterwards returns the cached one.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.house.PermissionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionFactory implements Factory<PermissionStore> {

    private final DaoModule module;
    /**
     * Gives DaoModule the Context it uses to reach the database helper. It is queried on every
     * provide call, even on a cache hit.
     */
    private final Provider<Context> contextProvider;

    @Override
    public PermissionStore get() {
        return provide();
    }

    public PermissionFactory(DaoModule module,
                                              Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public PermissionStore provide() {
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.getPermissionInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PermissionStore> create(DaoModule module,
                                                             Provider<Context> contextProvider) {
        return new PermissionFactory(module,  contextProvider);
    }
}
