/*
 * Gives a PersonDataActivity an OnebuildingApi in userApi, an AppPrefs in appPrefs and a
 * PayPasswordApi in payPwdApi. The Providers are fixed at construction; each injectMembers call
 * requests one value from each and assigns them in that order.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.PayPasswordApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonDataActivityInjector implements MembersInjector<PersonDataActivity> {
  private final Provider<OnebuildingApi> userRepositoryProvider;

  private final Provider<AppPrefs> apiServiceProvider;

  private final Provider<PayPasswordApi> addressRepositoryProvider;

  /**
   * Arguments come in the order OnebuildingApi, AppPrefs, PayPasswordApi, and create forwards them
   * in that same order; mixing them up is a compile error since the Provider types differ.
   */
  public PersonDataActivityInjector(
      Provider<OnebuildingApi> userRepositoryProvider,
      Provider<AppPrefs> apiServiceProvider,
      Provider<PayPasswordApi> addressRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert addressRepositoryProvider != null;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  public static MembersInjector<PersonDataActivity> create(
      Provider<OnebuildingApi> userRepositoryProvider,
      Provider<AppPrefs> apiServiceProvider,
      Provider<PayPasswordApi> addressRepositoryProvider) {
    return new PersonDataActivityInjector(
        userRepositoryProvider, apiServiceProvider, addressRepositoryProvider);
  }

  @Override
  public void injectMembers(PersonDataActivity instance) {
    // A null activity throws before any Provider is asked, so nothing is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Pairing is by type: appPrefs gets AppPrefs and payPwdApi gets PayPasswordApi, whatever
    // the provider names say.
    instance.userApi = userRepositoryProvider.get();
    instance.appPrefs = apiServiceProvider.get();
    instance.payPwdApi = addressRepositoryProvider.get();
  }
}
