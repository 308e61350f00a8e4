/*
 * Fills the @Inject apiService field of a PhoneBookAdapter from a ServiceApi Provider under
 * Dagger's MembersInjector contract. create builds an injector around a provider, and
 * injectMembers rejects a null adapter and otherwise calls provider.get() on each call, so whether
 * adapters share one ServiceApi depends on how that binding is scoped.
 */
package com.torsano.onebuilding.component.family.adapter;

import com.torsano.onebuilding.api.ServiceApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneBookAdapter_MembersInjector implements MembersInjector<PhoneBookAdapter> {
  private final Provider<ServiceApi> apiServiceProvider;

  public PhoneBookAdapter_MembersInjector(Provider<ServiceApi> apiServiceProvider) {
    // Java assertions are off unless enabled, so a null provider usually passes here and fails
    // only at the first injection.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PhoneBookAdapter> create(Provider<ServiceApi> apiServiceProvider) {
    return new PhoneBookAdapter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PhoneBookAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
