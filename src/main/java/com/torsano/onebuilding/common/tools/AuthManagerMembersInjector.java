/*
 * Dagger-style members injector that fills AuthManager's six package-private service and store
 * fields. It keeps the providers and asks each one for a value on every injectMembers call, so
 * whether instances are shared across AuthManagers depends on how those providers are bound.
 * create is a static factory equivalent to the constructor.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.house.PermissionStore;
import com.torsano.onebuilding.house.RssiLimitStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthManagerMembersInjector implements MembersInjector<AuthManager> {
  private final Provider<HouseStore> roomCacheProvider;

  private final Provider<PermissionStore> rightCacheProvider;

  private final Provider<RssiLimitStore> rssiCacheProvider;

  private final Provider<AccessApi> apiProvider;

  private final Provider<AppPrefs> prefsProvider;

  private final Provider<OnebuildingApi> userApiProvider;

  public AuthManagerMembersInjector(
      Provider<HouseStore> roomCacheProvider,
      Provider<PermissionStore> rightCacheProvider,
      Provider<RssiLimitStore> rssiCacheProvider,
      Provider<AccessApi> apiProvider,
      Provider<AppPrefs> prefsProvider,
      Provider<OnebuildingApi> userApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls get() on it.
    assert roomCacheProvider != null;
    this.roomCacheProvider = roomCacheProvider;
    assert rightCacheProvider != null;
    this.rightCacheProvider = rightCacheProvider;
    assert rssiCacheProvider != null;
    this.rssiCacheProvider = rssiCacheProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<AuthManager> create(
      Provider<HouseStore> roomCacheProvider,
      Provider<PermissionStore> rightCacheProvider,
      Provider<RssiLimitStore> rssiCacheProvider,
      Provider<AccessApi> apiProvider,
      Provider<AppPrefs> prefsProvider,
      Provider<OnebuildingApi> userApiProvider) {
    return new AuthManagerMembersInjector(
        roomCacheProvider,
        rightCacheProvider,
        rssiCacheProvider,
        apiProvider,
        prefsProvider,
        userApiProvider);
  }

  @Override
  public void injectMembers(AuthManager instance) {
    // Rejects a null target explicitly, so the failure names the injection instead of surfacing at
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per field per call; assignment order does not matter because the fields do not
    // depend on each other.
    instance.roomCache = roomCacheProvider.get();
    instance.rightCache = rightCacheProvider.get();
    instance.rssiCache = rssiCacheProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
    instance.userApi = userApiProvider.get();
  }
}
