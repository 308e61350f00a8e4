/*
 * Supplies CommandApi instances on demand by reading the OkHttpClient and converter factory from
 * their providers on every get and passing them to PushApiModule.provideCommandApi; a null result
 * is rejected.
 */
package com.talleno.pushlib.inject;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.pushlib.inject.api.CommandApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommandApiFactory implements Factory<CommandApi> {
  private final PushApiModule module;

  private final Provider<OkHttpClient> client;

  private final Provider<CnetworkConverterFactory> converterFactory;

  public CommandApiFactory(
      PushApiModule module,
      Provider<OkHttpClient> client,
      Provider<CnetworkConverterFactory> converterFactory) {
    // Checked only with assertions enabled; with them off, a null module or provider goes
    // unnoticed until the first get dereferences it.
    assert module != null;
    this.module = module;
    assert client != null;
    this.client = client;
    assert converterFactory != null;
    this.converterFactory = converterFactory;
  }

  @Override
  public CommandApi get() {
    return provideCommandApi();
  }

  public CommandApi provideCommandApi() {
    // Both providers are read on each call, so whether callers share one CommandApi depends on
    // what those providers and the module cache.
    return Preconditions.checkNotNull(
        module.provideCommandApi(client.get(), converterFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommandApi> create(
      PushApiModule module,
      Provider<OkHttpClient> client,
      Provider<CnetworkConverterFactory> converterFactory) {
    return new CommandApiFactory(module, client, converterFactory);
  }
}
