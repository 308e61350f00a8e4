/*
 * Dagger members injector for WindowPermissionHelper: it holds the AppPrefs and DoorApi providers,
 * and on each injectMembers call it assigns one value from each to the helper's package-private
 * fields. Without this assignment, fetchDoorUsage would fail on a null doorApi.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.DoorApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WindowPermissionHelperInjector
    implements MembersInjector<WindowPermissionHelper> {
  private final Provider<AppPrefs> appPrefsProvider;
  private final Provider<DoorApi> doorApiProvider;

  public WindowPermissionHelperInjector(
      Provider<AppPrefs> appPrefsProvider, Provider<DoorApi> doorApiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert doorApiProvider != null;
    this.doorApiProvider = doorApiProvider;
  }

  public static MembersInjector<WindowPermissionHelper> create(
      Provider<AppPrefs> appPrefsProvider, Provider<DoorApi> doorApiProvider) {
    return new WindowPermissionHelperInjector(appPrefsProvider, doorApiProvider);
  }

  @Override
  public void injectMembers(WindowPermissionHelper instance) {
    // A null helper fails with NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPrefs = appPrefsProvider.get();
    instance.doorApi = doorApiProvider.get();
  }
}
