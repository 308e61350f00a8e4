/*
 * Fills WelcomeActivity's three injected fields from their providers. Each injectMembers call asks
 * every provider again, so whether instances are shared depends on the providers. A null instance
 * throws NullPointerException. Null providers are caught by the constructor's assertions only when
 * assertions are enabled.
 */
package com.torsano.onebuilding.component.intro.activity;

import com.torsano.onebuilding.api.ConfigApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<AppPrefs> settingsProvider;
  private final Provider<OnebuildingApi> locationStoreProvider;
  private final Provider<ConfigApi> configServiceProvider;

  public WelcomeActivity_MembersInjector(
      Provider<AppPrefs> settingsProvider,
      Provider<OnebuildingApi> locationStoreProvider,
      Provider<ConfigApi> configServiceProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert configServiceProvider != null;
    this.configServiceProvider = configServiceProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<AppPrefs> settingsProvider,
      Provider<OnebuildingApi> locationStoreProvider,
      Provider<ConfigApi> configServiceProvider) {  
      return new WelcomeActivity_MembersInjector(settingsProvider, locationStoreProvider, configServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.locationStore = locationStoreProvider.get();
    instance.configService = configServiceProvider.get();
  }
}
