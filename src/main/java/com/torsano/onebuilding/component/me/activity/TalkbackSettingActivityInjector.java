/*
 * Dagger members injector that supplies a TalkbackSettingActivity with three dependencies, each
 * read from its own provider whenever injectMembers runs. By type, the HouseStore provider (stored
 * as settingsServiceProvider) fills houseManager, the AppPrefs provider fills accountManager, and
 * the TalkbackApi provider fills apiService. create forwards the providers in the constructor's
 * order.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.TalkbackApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

public final class TalkbackSettingActivityInjector
    implements dagger.MembersInjector<TalkbackSettingActivity> {
  private final javax.inject.Provider<HouseStore> settingsServiceProvider;
  private final javax.inject.Provider<AppPrefs> dataStoreProvider;
  private final javax.inject.Provider<TalkbackApi> talkbackServiceProvider;

  public TalkbackSettingActivityInjector(
      javax.inject.Provider<HouseStore> settingsServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<TalkbackApi> talkbackServiceProvider) {
    // The non-null checks are asserts, active only when the JVM enables assertions.
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert talkbackServiceProvider != null;
    this.talkbackServiceProvider = talkbackServiceProvider;
  }

  public static dagger.MembersInjector<TalkbackSettingActivity> create(
      javax.inject.Provider<HouseStore> settingsServiceProvider,
      javax.inject.Provider<AppPrefs> dataStoreProvider,
      javax.inject.Provider<TalkbackApi> talkbackServiceProvider) {
    return new TalkbackSettingActivityInjector(
        settingsServiceProvider, dataStoreProvider, talkbackServiceProvider);
  }

  @Override
  public void injectMembers(TalkbackSettingActivity instance) {
    // A null activity throws before any provider is read, so no field is partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houseManager = settingsServiceProvider.get();
    instance.accountManager = dataStoreProvider.get();
    instance.apiService = talkbackServiceProvider.get();
  }
}
