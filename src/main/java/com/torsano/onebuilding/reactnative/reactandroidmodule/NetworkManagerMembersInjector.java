/*
 * Implements the dependency-injection member injector that fills the five service fields of a
 * NetworkManager instance. The constructor or the static create factory stores one Provider per
 * field, and each injectMembers call pulls a value from every provider and writes it straight into
 * the matching field of the given instance.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import com.torsano.onebuilding.api.IpApi;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.reactnative.model.NativeService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NetworkManagerMembersInjector implements MembersInjector<NetworkManager> {
  private final Provider<HouseStore> iHouseDaoProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  private final Provider<AccessApi> doorServiceProvider;

  private final Provider<IpApi> ipServiceProvider;

  private final Provider<NativeService> nativeServiceProvider;

/**
 * The asserts only run when JVM assertions are enabled; without them a null provider is stored and
 * fails only later, inside injectMembers.
 */
public NetworkManagerMembersInjector(
      Provider<HouseStore> iHouseDaoProvider,
      Provider<AppPrefs> dataManagerProvider,
      Provider<AccessApi> doorServiceProvider,
      Provider<IpApi> ipServiceProvider,
      Provider<NativeService> nativeServiceProvider) {
    assert iHouseDaoProvider != null;
    this.iHouseDaoProvider = iHouseDaoProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert doorServiceProvider != null;
    this.doorServiceProvider = doorServiceProvider;
    assert ipServiceProvider != null;
    this.ipServiceProvider = ipServiceProvider;
    assert nativeServiceProvider != null;
    this.nativeServiceProvider = nativeServiceProvider;
  }

  /**
   * Static factory that does the same as calling the constructor, with the providers in the same
   * order.
   */
  public static MembersInjector<NetworkManager> create(
      Provider<HouseStore> iHouseDaoProvider,
      Provider<AppPrefs> dataManagerProvider,
      Provider<AccessApi> doorServiceProvider,
      Provider<IpApi> ipServiceProvider,
      Provider<NativeService> nativeServiceProvider) {
    return new NetworkManagerMembersInjector(
        iHouseDaoProvider,
        dataManagerProvider,
        doorServiceProvider,
        ipServiceProvider,
        nativeServiceProvider);
  }

  @Override
  public void injectMembers(NetworkManager instance) {
    // A null instance is rejected up front, so no provider is asked for a value in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order, and the instance needs
    // these fields set before it uses the services.
    instance.mIHouseDao = iHouseDaoProvider.get();
    instance.mDataManager = dataManagerProvider.get();
    instance.mDoorService = doorServiceProvider.get();
    instance.mIpService = ipServiceProvider.get();
    instance.mService = nativeServiceProvider.get();
  }
}
