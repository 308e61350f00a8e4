/*
 * Fills the seven injected fields of a MainActivity from seven Providers supplied at construction.
 * create and the constructor only store the providers. Nothing is fetched until injectMembers
 * runs, and each call to it asks every provider again, so whether the activity gets a shared or a
 * fresh object depends on each provider's own scope.
 */
package com.torsano.onebuilding.component.main.activity;

import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushNotifier;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OnebuildingApi> serviceProvider;

  private final Provider<AppPrefs> configProvider;

  private final Provider<CouponApi> cacheProvider;

  private final Provider<MessageApi> apiProvider;

  private final Provider<CnetworkConverterFactory> networkProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<PushNotifier> sessionProvider;

  /**
   * Each null check is a Java assert, so it only fires when assertions are enabled. Otherwise a
   * null provider is stored and fails later in injectMembers with a NullPointerException.
   */
  public MainActivityMembersInjector(Provider<OnebuildingApi> serviceProvider, Provider<AppPrefs> configProvider, Provider<CouponApi> cacheProvider, Provider<MessageApi> apiProvider, Provider<CnetworkConverterFactory> networkProvider, Provider<OkHttpClient> okHttpProvider, Provider<PushNotifier> sessionProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert okHttpProvider != null;
    this.okHttpProvider = okHttpProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<OnebuildingApi> serviceProvider, Provider<AppPrefs> configProvider, Provider<CouponApi> cacheProvider, Provider<MessageApi> apiProvider, Provider<CnetworkConverterFactory> networkProvider, Provider<OkHttpClient> okHttpProvider, Provider<PushNotifier> sessionProvider) {  
    return new MainActivityMembersInjector(serviceProvider, configProvider, cacheProvider, apiProvider, networkProvider, okHttpProvider, sessionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // Rejects a null target up front with a clear message, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is filled from the provider of its own type, not from the one with a matching
    // name: serviceProvider fills dataService, configProvider fills userSession, and so on down to
    // sessionProvider filling doorNotifier.
    instance.dataService = serviceProvider.get();
    instance.userSession = configProvider.get();
    instance.couponApi = cacheProvider.get();
    instance.serviceHelper = apiProvider.get();
    instance.requestHandler = networkProvider.get();
    instance.httpClient = okHttpProvider.get();
    instance.doorNotifier = sessionProvider.get();
  }
}
