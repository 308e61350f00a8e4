/*
 * Supplies AccountApi instances on demand. Each get call pulls the current OkHttpClient and
 * converter factory from their providers, hands them to PushApiModule.provideAccountApi and
 * rejects a null result.
 */
package com.talleno.pushlib.inject;

import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.pushlib.inject.api.AccountApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountApiFactory implements Factory<AccountApi> {
  private final PushApiModule module;

  private final Provider<OkHttpClient> client;

  private final Provider<CnetworkConverterFactory> converterFactory;

  public AccountApiFactory(
      PushApiModule module,
      Provider<OkHttpClient> client,
      Provider<CnetworkConverterFactory> converterFactory) {
    // These asserts run only when assertions are enabled; otherwise a null argument shows up later
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert client != null;
    this.client = client;
    assert converterFactory != null;
    this.converterFactory = converterFactory;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi();
  }

  public AccountApi provideAccountApi() {
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // the object being injected never receives null.
    return Preconditions.checkNotNull(
        module.provideAccountApi(client.get(), converterFactory.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApi> create(
      PushApiModule module,
      Provider<OkHttpClient> client,
      Provider<CnetworkConverterFactory> converterFactory) {
    return new AccountApiFactory(module, client, converterFactory);
  }
}
