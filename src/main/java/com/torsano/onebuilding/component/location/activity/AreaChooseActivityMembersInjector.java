/*
 * Fills four fields of an AreaChooseActivity from four Providers supplied at construction:
 * providerOne to areaApi, providerTwo to userSession, providerThree to configApi and providerFour
 * to saveConfigApi. create is a factory wrapping the constructor. injectMembers may be called on
 * any number of instances and asks each Provider anew every time.
 */
package com.torsano.onebuilding.component.location.activity;

import com.torsano.onebuilding.api.NavigationApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.RegionApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AreaChooseActivityMembersInjector implements MembersInjector<AreaChooseActivity> {
  private final Provider<RegionApi> providerOne;
  private final Provider<AppPrefs> providerTwo;
  private final Provider<NavigationApi> providerThree;
  private final Provider<OnebuildingApi> providerFour;

  public AreaChooseActivityMembersInjector(Provider<RegionApi> providerOne, Provider<AppPrefs> providerTwo, Provider<NavigationApi> providerThree, Provider<OnebuildingApi> providerFour) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored and surfaces as a NullPointerException in injectMembers.
    assert providerOne != null;
    this.providerOne = providerOne;
    assert providerTwo != null;
    this.providerTwo = providerTwo;
    assert providerThree != null;
    this.providerThree = providerThree;
    assert providerFour != null;
    this.providerFour = providerFour;
  }

  public static MembersInjector<AreaChooseActivity> create(Provider<RegionApi> providerOne, Provider<AppPrefs> providerTwo, Provider<NavigationApi> providerThree, Provider<OnebuildingApi> providerFour) {  
      return new AreaChooseActivityMembersInjector(providerOne, providerTwo, providerThree, providerFour);
  }

  @Override
  public void injectMembers(AreaChooseActivity instance) {  
    // A null target is rejected before any Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.areaApi = providerOne.get();
    instance.userSession = providerTwo.get();
    instance.configApi = providerThree.get();
    instance.saveConfigApi = providerFour.get();
  }

}
