/*
 * Fills the two injected fields of a ServiceFragment from Dagger providers, reading each provider
 * once per injectMembers call. Unlike the NewLifeFragment injector, the parameter order is
 * AppPrefs first, then AdvertApi, so callers of create must pass the providers in that order.
 */
package com.torsano.onebuilding.component.main.fragment;

import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceFragmentMembersInjector implements MembersInjector<ServiceFragment> {
  private final Provider<AppPrefs> firstProvider;
  private final Provider<AdvertApi> secondProvider;

  public ServiceFragmentMembersInjector(Provider<AppPrefs> firstProvider, Provider<AdvertApi> secondProvider) {  
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
  }

  public static MembersInjector<ServiceFragment> create(Provider<AppPrefs> firstProvider, Provider<AdvertApi> secondProvider) {  
    return new ServiceFragmentMembersInjector(firstProvider, secondProvider);
  }

  @Override
  public void injectMembers(ServiceFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // userSession takes the AppPrefs value and repository takes the AdvertApi value; a null
    // instance has already been rejected above.
    instance.userSession = firstProvider.get();
    instance.repository = secondProvider.get();
  }
}
