/*
 * Supplies AuthSelectAddrActivity with its seven dependencies through Dagger's MembersInjector
 * contract. The constructor keeps one javax.inject Provider per dependency, and the static create
 * simply forwards to it. injectMembers later pulls a value from each provider and writes it into a
 * field of the given activity. Field names do not match the injected types, so the pairing is
 * fixed only by the assignments in injectMembers.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthSelectAddrActivity_MembersInjector implements MembersInjector<AuthSelectAddrActivity> {
  private final Provider<HouseStore> addrProvider;

  private final Provider<AccessApi> sessionProvider;

  private final Provider<ApplyCardApi> configProvider;

  private final Provider<AppPrefs> serverApiProvider;

  private final Provider<PushNotifier> communityProvider;

  private final Provider<RoomApi> buildingProvider;

  private final Provider<CommunityApi> orgProvider;

  public AuthSelectAddrActivity_MembersInjector(
      Provider<HouseStore> addrProvider,
      Provider<AccessApi> sessionProvider,
      Provider<ApplyCardApi> configProvider,
      Provider<AppPrefs> serverApiProvider,
      Provider<PushNotifier> communityProvider,
      Provider<RoomApi> buildingProvider,
      Provider<CommunityApi> orgProvider) {
    // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and only fails, with a NullPointerException, when injectMembers calls get on
    // it.
    assert addrProvider != null;
    this.addrProvider = addrProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
    assert communityProvider != null;
    this.communityProvider = communityProvider;
    assert buildingProvider != null;
    this.buildingProvider = buildingProvider;
    assert orgProvider != null;
    this.orgProvider = orgProvider;
  }

  public static MembersInjector<AuthSelectAddrActivity> create(
      Provider<HouseStore> addrProvider,
      Provider<AccessApi> sessionProvider,
      Provider<ApplyCardApi> configProvider,
      Provider<AppPrefs> serverApiProvider,
      Provider<PushNotifier> communityProvider,
      Provider<RoomApi> buildingProvider,
      Provider<CommunityApi> orgProvider) {
    return new AuthSelectAddrActivity_MembersInjector(
        addrProvider,
        sessionProvider,
        configProvider,
        serverApiProvider,
        communityProvider,
        buildingProvider,
        orgProvider);
  }

  @Override
  public void injectMembers(AuthSelectAddrActivity instance) {
    // This check comes before any get call, so a null activity fails with this message and no
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is asked again on each injection, in the order written, and the provider
    // decides whether the object is shared or new. For example, the HouseStore provider fills
    // houseDao and the RoomApi provider fills authApiService.
    instance.houseDao = addrProvider.get();
    instance.propertyService = sessionProvider.get();
    instance.httpApi = configProvider.get();
    instance.userSession = serverApiProvider.get();
    instance.reportManager = communityProvider.get();
    instance.authApiService = buildingProvider.get();
    instance.configService = orgProvider.get();
  }
}
