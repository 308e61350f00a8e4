/*
 * Dagger members injector for ServiceListAdapter: create builds it from the API and prefs
 * providers, and the component's inject call for the adapter runs injectMembers, which writes both
 * fields.
 */
package com.torsano.onebuilding.component.family.adapter;

import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ServiceListAdapter's injected fields from their providers.
 */
public final class ServiceListAdapterInjector implements MembersInjector<ServiceListAdapter> {
  private final Provider<ServiceApi> serviceApiProvider;
  private final Provider<AppPrefs> userSessionProvider;

  public ServiceListAdapterInjector(Provider<ServiceApi> serviceApiProvider, Provider<AppPrefs> userSessionProvider) {
    // Asserts are checked only when assertions are enabled; otherwise a null provider shows up
    // later, at injection, as a NullPointerException.
    assert serviceApiProvider != null;
    this.serviceApiProvider = serviceApiProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ServiceListAdapter> create(Provider<ServiceApi> serviceApiProvider, Provider<AppPrefs> userSessionProvider) {
    return new ServiceListAdapterInjector(serviceApiProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ServiceListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so every adapter gets whatever the providers return at
    // that moment.
    instance.serviceApi = serviceApiProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
