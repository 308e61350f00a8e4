/*
 * Injects a LifePhoneBookActivity with two dependencies. The AppPrefs provider fills the
 * activity's session field, and the ServiceApi provider fills phoneBookService. The providers are
 * stored at construction, either directly or via create, and each injectMembers call queries each
 * provider once.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifePhoneBookActivity_MembersInjector implements MembersInjector<LifePhoneBookActivity> {
  private final Provider<AppPrefs> dataManagerProvider;

  private final Provider<ServiceApi> phoneBookServiceProvider;

  public LifePhoneBookActivity_MembersInjector(
      Provider<AppPrefs> dataManagerProvider,
      Provider<ServiceApi> phoneBookServiceProvider) {
    // Java asserts only run when enabled, so in a normal run a null provider is accepted here and
    // surfaces later as a NullPointerException from get().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert phoneBookServiceProvider != null;
    this.phoneBookServiceProvider = phoneBookServiceProvider;
  }

  public static MembersInjector<LifePhoneBookActivity> create(
      Provider<AppPrefs> dataManagerProvider,
      Provider<ServiceApi> phoneBookServiceProvider) {
    return new LifePhoneBookActivity_MembersInjector(dataManagerProvider, phoneBookServiceProvider);
  }

  @Override
  public void injectMembers(LifePhoneBookActivity instance) {
    // A null target is refused before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = dataManagerProvider.get();
    instance.phoneBookService = phoneBookServiceProvider.get();
  }
}
