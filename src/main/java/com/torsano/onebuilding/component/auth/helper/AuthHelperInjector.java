/*
 * Dagger members injector for AuthHelper: it keeps one provider per injected field, and
 * injectMembers assigns each field whatever its provider's get() returns at that moment.
 */
package com.torsano.onebuilding.component.auth.helper;

import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AuthHelper's injected fields from their providers.
 */
public final class AuthHelperInjector implements MembersInjector<AuthHelper> {
  private final Provider<RoomApi> roomApiProvider;
  private final Provider<AppPrefs> appPrefsProvider;

  public AuthHelperInjector(Provider<RoomApi> roomApiProvider, Provider<AppPrefs> appPrefsProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert roomApiProvider != null;
    this.roomApiProvider = roomApiProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<AuthHelper> create(Provider<RoomApi> roomApiProvider, Provider<AppPrefs> appPrefsProvider) {
    return new AuthHelperInjector(roomApiProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(AuthHelper instance) {
    // A null instance throws before either provider is queried, so no provider side effects
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.roomApi = roomApiProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }
}
