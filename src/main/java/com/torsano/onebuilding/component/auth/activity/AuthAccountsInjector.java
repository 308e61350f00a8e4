/*
 * Injects five dependencies into an AuthAccountsActivity. The providers are captured once at
 * construction, directly or through create, and each injectMembers call asks every provider for a
 * value and assigns it to a field of the activity. Field and provider names differ: for example,
 * the CommunityApi provider named accountServiceProvider fills authApi. Change pairings by type
 * rather than by name.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthAccountsInjector implements MembersInjector<AuthAccountsActivity> {
  private final Provider<AccessApi> sessionStoreProvider;
  private final Provider<ApplyCardApi> apiServiceProvider;
  private final Provider<AppPrefs> accountManagerProvider;
  private final Provider<RoomApi> roomServiceProvider;
  private final Provider<CommunityApi> accountServiceProvider;

  public AuthAccountsInjector(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider, Provider<RoomApi> roomServiceProvider, Provider<CommunityApi> accountServiceProvider) {
    // These asserts guard only when the JVM runs with assertions on; without that, a null provider
    // surfaces later as a NullPointerException inside injectMembers.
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
   * Static factory with the same argument order as the constructor; each call builds a new
   * injector.
   */
  public static MembersInjector<AuthAccountsActivity> create(Provider<AccessApi> sessionStoreProvider, Provider<ApplyCardApi> apiServiceProvider, Provider<AppPrefs> accountManagerProvider, Provider<RoomApi> roomServiceProvider, Provider<CommunityApi> accountServiceProvider) {
    return new AuthAccountsInjector(sessionStoreProvider, apiServiceProvider, accountManagerProvider, roomServiceProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(AuthAccountsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, in this fixed order.
    instance.sessionService = sessionStoreProvider.get();
    instance.approvalApi = apiServiceProvider.get();
    instance.communityInfo = accountManagerProvider.get();
    instance.accountApi = roomServiceProvider.get();
    instance.authApi = accountServiceProvider.get();
  }
}
