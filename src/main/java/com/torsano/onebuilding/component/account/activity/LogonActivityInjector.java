/*
 * Copies three dependencies from providers into a LogonActivity's fields. sessionProvider fills
 * session with AppPrefs, apiProvider fills loginService with the OnebuildingApi, and
 * settingsProvider fills statsTracker with the PushNotifier. The static create method only
 * forwards to the constructor.
 */
package com.torsano.onebuilding.component.account.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushNotifier;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogonActivityInjector implements MembersInjector<LogonActivity> {
  private final Provider<AppPrefs> sessionProvider;

  private final Provider<OnebuildingApi> apiProvider;

  private final Provider<PushNotifier> settingsProvider;

  public LogonActivityInjector(
      Provider<AppPrefs> sessionProvider,
      Provider<OnebuildingApi> apiProvider,
      Provider<PushNotifier> settingsProvider) {
    // These checks are asserts and only take effect when assertions are enabled at runtime.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LogonActivity> create(
      Provider<AppPrefs> sessionProvider,
      Provider<OnebuildingApi> apiProvider,
      Provider<PushNotifier> settingsProvider) {
    return new LogonActivityInjector(sessionProvider, apiProvider, settingsProvider);
  }

  @Override
  public void injectMembers(LogonActivity instance) {
    // A null target is rejected before any provider is touched, so no value is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.loginService = apiProvider.get();
    instance.statsTracker = settingsProvider.get();
  }
}
