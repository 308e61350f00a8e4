/*
 * Supplies a MessageStateUpdater by pulling a Context, MessageApi and PushRecordStore from three
 * providers and passing them to AppModule.provideCommonTools on each get. All three providers are
 * queried every time, even after the module has cached an updater and ignores them.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.common.tools.MessageStateUpdater;
import com.torsano.onebuilding.house.PushRecordStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonToolsFactory
        implements Factory<MessageStateUpdater> {
    private final AppModule module;
    private final Provider<Context> context;
    /**
     * account supplies the MessageApi and config supplies the PushRecordStore; they go to
     * provideCommonTools in that order, after the context.
     */
    private final Provider<MessageApi> account;
    private final Provider<PushRecordStore> config;

    public CommonToolsFactory(AppModule module,
            Provider<Context> context,
            Provider<MessageApi> account,
            Provider<PushRecordStore> config) {
        // These null checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert account != null;
        this.account = account;
        assert config != null;
        this.config = config;
    }

    @Override
    public MessageStateUpdater get() {
        return Preconditions.checkNotNull(
                module.provideCommonTools(context.get(), account.get(), config.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageStateUpdater> create(AppModule module,
            Provider<Context> context,
            Provider<MessageApi> account,
            Provider<PushRecordStore> config) {
        return new CommonToolsFactory(module, context, account, config);
    }
}
