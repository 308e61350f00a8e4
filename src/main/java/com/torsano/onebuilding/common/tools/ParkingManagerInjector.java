/*
 * Dagger members injector for ParkingManager: it keeps one provider for prefs and one for parkApi,
 * and writes a value from each into those fields whenever injectMembers is called. The fields are
 * assigned directly, so they must stay accessible from this package.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ParkingManagerInjector implements MembersInjector<ParkingManager> {
  private final Provider<AppPrefs> prefsProvider;
  private final Provider<ParkingApi> parkApiProvider;

  public ParkingManagerInjector(
      Provider<AppPrefs> prefsProvider, Provider<ParkingApi> parkApiProvider) {
    // Checked only with assertions on; otherwise a null provider fails at the first injection.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert parkApiProvider != null;
    this.parkApiProvider = parkApiProvider;
  }

  public static MembersInjector<ParkingManager> create(
      Provider<AppPrefs> prefsProvider, Provider<ParkingApi> parkApiProvider) {
    return new ParkingManagerInjector(prefsProvider, parkApiProvider);
  }

  @Override
  public void injectMembers(ParkingManager instance) {
    // A null target fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.parkApi = parkApiProvider.get();
  }
}
