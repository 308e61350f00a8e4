/*
 * Dagger members injector for LogoutHelper: it holds one provider per injected field, and on each
 * injectMembers call it copies a value from each provider into the helper's package-private
 * fields. create is a static factory that only wraps the constructor.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.DoorVoiceApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogoutHelperInjector implements MembersInjector<LogoutHelper> {
  private final Provider<DoorVoiceApi> doorVoiceApiProvider;
  private final Provider<AppPrefs> appPrefsProvider;

  public LogoutHelperInjector(
      Provider<DoorVoiceApi> doorVoiceApiProvider, Provider<AppPrefs> appPrefsProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces later
    // as NullPointerException in injectMembers.
    assert doorVoiceApiProvider != null;
    this.doorVoiceApiProvider = doorVoiceApiProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<LogoutHelper> create(
      Provider<DoorVoiceApi> doorVoiceApiProvider, Provider<AppPrefs> appPrefsProvider) {
    return new LogoutHelperInjector(doorVoiceApiProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(LogoutHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the scope bound to each provider decides whether
    // helpers share one instance.
    instance.doorVoiceApi = doorVoiceApiProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }
}
