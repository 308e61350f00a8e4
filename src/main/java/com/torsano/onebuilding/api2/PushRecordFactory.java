/*
 * Supplies a PushRecordStore to Dagger. Each get pulls a DbHelper from the provider and passes it
 * to DaoModule.getPushRecordService, which wraps that helper's push record DAO on first use and
 * returns the cached store after that.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.PushRecordStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushRecordFactory implements Factory<PushRecordStore> {

    private final DaoModule module;
    /**
     * This provider is queried on every provide call. The helper it supplies is used only when no
     * store is cached yet.
     */
    private final Provider<DbHelper> dbHelperProvider;

    @Override
    public PushRecordStore get() {
        return provide();
    }

    public PushRecordFactory(DaoModule module,
                                 Provider<DbHelper> dbHelperProvider) {
        assert module != null;
        this.module = module;
        assert dbHelperProvider != null;
        this.dbHelperProvider = dbHelperProvider;
    }

    public PushRecordStore provide() {
        // A null from the module makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.getPushRecordService(dbHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushRecordStore> create(DaoModule module,
                                                Provider<DbHelper> dbHelperProvider) {
        return new PushRecordFactory(module, dbHelperProvider);
    }
}
