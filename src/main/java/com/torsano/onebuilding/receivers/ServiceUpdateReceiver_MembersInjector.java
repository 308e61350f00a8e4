/*
 * Assigns the four fields that ServiceUpdateReceiver reads: session, preferences, API converter
 * factory and HTTP client, each from its own provider. ServiceUpdateReceiver.register triggers
 * this through the app component before it subscribes to anything. The constructor and create only
 * store the providers, and values are fetched once per injectMembers call.
 */
package com.torsano.onebuilding.receivers;

import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.DbHelper;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

public final class ServiceUpdateReceiver_MembersInjector implements dagger.MembersInjector<ServiceUpdateReceiver> {
  private final javax.inject.Provider<AppPrefs> sessionProvider;

  private final javax.inject.Provider<DbHelper> preferencesProvider;

  private final javax.inject.Provider<CnetworkConverterFactory> apiClientProvider;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  public ServiceUpdateReceiver_MembersInjector(
      javax.inject.Provider<AppPrefs> sessionProvider,
      javax.inject.Provider<DbHelper> preferencesProvider,
      javax.inject.Provider<CnetworkConverterFactory> apiClientProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException when injectMembers calls get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static dagger.MembersInjector<ServiceUpdateReceiver> create(
      javax.inject.Provider<AppPrefs> sessionProvider,
      javax.inject.Provider<DbHelper> preferencesProvider,
      javax.inject.Provider<CnetworkConverterFactory> apiClientProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new ServiceUpdateReceiver_MembersInjector(sessionProvider, preferencesProvider, apiClientProvider, httpClientProvider);
  }

  @Override
  public void injectMembers(ServiceUpdateReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // register calls session.registerPrefListener straight after injection, so this field must be
    // non-null once injectMembers returns.
    instance.session = sessionProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.httpClient = httpClientProvider.get();
  }
}
