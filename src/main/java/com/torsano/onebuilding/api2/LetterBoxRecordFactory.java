/*
 * Supplies a LetterBoxRecordStore to Dagger. Each get passes a Context from the provider to
 * DaoModule.getLetterBoxRecordInstance, which returns the store cached under
 * LetterBoxRecordStore.class or builds it from the letter box record DAO.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.house.LetterBoxRecordStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LetterBoxRecordFactory implements Factory<LetterBoxRecordStore> {

    private final DaoModule module;
    private final Provider<Context> contextProvider;

    @Override
    public LetterBoxRecordStore get() {
        return provide();
    }

    public LetterBoxRecordFactory(DaoModule module,
                            Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public LetterBoxRecordStore provide() {
        return Preconditions.checkNotNull(
                module.getLetterBoxRecordInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new factory, but the store itself is cached by DaoModule, so separate
     * factories still receive the instance held for this type.
     */
    public static Factory<LetterBoxRecordStore> create(DaoModule module,
                                            Provider<Context> contextProvider) {
        return new LetterBoxRecordFactory(module, contextProvider);
    }
}
