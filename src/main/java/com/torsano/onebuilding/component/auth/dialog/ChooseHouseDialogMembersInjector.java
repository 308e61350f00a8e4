/*
 * Sets a ChooseHouseDialog's houseApi and session from two providers stored at construction; the
 * static create factory only forwards to the constructor. Each injectMembers call asks both
 * providers for a value.
 */
package com.torsano.onebuilding.component.auth.dialog;

import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseHouseDialogMembersInjector implements MembersInjector<ChooseHouseDialog> {
  private final Provider<RoomApi> houseApiProvider;

  private final Provider<AppPrefs> sessionProvider;

  public ChooseHouseDialogMembersInjector(
      Provider<RoomApi> houseApiProvider, Provider<AppPrefs> sessionProvider) {
    // These checks are asserts and only run when assertions are enabled at runtime.
    assert houseApiProvider != null;
    this.houseApiProvider = houseApiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ChooseHouseDialog> create(
      Provider<RoomApi> houseApiProvider, Provider<AppPrefs> sessionProvider) {
    return new ChooseHouseDialogMembersInjector(houseApiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ChooseHouseDialog instance) {
    // A null dialog throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houseApi = houseApiProvider.get();
    instance.session = sessionProvider.get();
  }
}
