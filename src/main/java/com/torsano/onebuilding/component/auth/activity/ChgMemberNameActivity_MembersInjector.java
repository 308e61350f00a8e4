/*
 * Dagger members injector for ChgMemberNameActivity. It holds an ApplyCardApi provider and an
 * AppPrefs provider, and injectMembers first rejects a null activity, then fills the activity's
 * addressCache and userSession fields from them.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChgMemberNameActivity_MembersInjector implements MembersInjector<ChgMemberNameActivity> {
  private final Provider<ApplyCardApi> configProvider;

  private final Provider<AppPrefs> serverApiProvider;

  public ChgMemberNameActivity_MembersInjector(
      Provider<ApplyCardApi> configProvider, Provider<AppPrefs> serverApiProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<ChgMemberNameActivity> create(
      Provider<ApplyCardApi> configProvider, Provider<AppPrefs> serverApiProvider) {
    return new ChgMemberNameActivity_MembersInjector(configProvider, serverApiProvider);
  }

  @Override
  public void injectMembers(ChgMemberNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs on every injection. The ApplyCardApi value lands in addressCache, so the field
    // names do not tell which type each field holds.
    instance.addressCache = configProvider.get();
    instance.userSession = serverApiProvider.get();
  }
}
