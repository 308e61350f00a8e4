/*
 * Supplies a LetterBoxStore to Dagger. Each get reads a Context from the provider and passes it to
 * DaoModule.getLetterBoxInstance, which builds the store on the first lookup and afterwards
 * returns what the registry holds.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.house.LetterBoxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LetterBoxFactory implements Factory<LetterBoxStore> {

    private final DaoModule module;
    private final Provider<Context> contextProvider;

    @Override
    public LetterBoxStore get() {
        return provide();
    }

    public LetterBoxFactory(DaoModule module,
                              Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public LetterBoxStore provide() {
        // The Context is read from the provider before each module call. A null result makes
        // checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(
                module.getLetterBoxInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LetterBoxStore> create(DaoModule module,
                                              Provider<Context> contextProvider) {
        return new LetterBoxFactory(module, contextProvider);
    }
}
