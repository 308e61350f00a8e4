/*
 * Fills the five injected fields of an AuditAccountsActivity from Dagger providers. The
 * constructor, or the static create that calls it, stores one provider per dependency. Each
 * injectMembers call then pulls one value from every provider and writes it into the activity's
 * fields. The provider names do not follow the field names, so the pairing is fixed by type as
 * written in injectMembers.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditAccountsInjector implements MembersInjector<AuditAccountsActivity> {
  private final Provider<AccessApi> sessionStoreProvider;
  private final Provider<ApplyCardApi> apiServiceProvider;
  private final Provider<AppPrefs> accountManagerProvider;
  private final Provider<RoomApi> roomServiceProvider;
  private final Provider<CommunityApi> accountServiceProvider;

  public AuditAccountsInjector(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider, Provider<RoomApi> roomServiceProvider, Provider<CommunityApi> accountServiceProvider) {
    // Java assert checks only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at the first injectMembers call.
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert roomServiceProvider != null;
    this.roomServiceProvider = roomServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  /**
   * Returns a fresh injector on every call, with arguments in the constructor's order.
   */
  public static MembersInjector<AuditAccountsActivity> create(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider, Provider<RoomApi> roomServiceProvider, Provider<CommunityApi> accountServiceProvider) {
    return new AuditAccountsInjector(sessionStoreProvider, apiServiceProvider, accountManagerProvider, roomServiceProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(AuditAccountsActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.approvalHelper = sessionStoreProvider.get();
    instance.authApi = apiServiceProvider.get();
    instance.communityInfo = accountManagerProvider.get();
    instance.houseHelper = roomServiceProvider.get();
    instance.userHelper = accountServiceProvider.get();
  }
}
