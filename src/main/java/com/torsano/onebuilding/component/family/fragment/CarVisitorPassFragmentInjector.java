/*
 * Dagger members injector that fills a CarVisitorPassFragment's userSession and visitorCarService
 * fields from two providers. The providers are stored at construction, with create as a static
 * shortcut for the constructor, and are queried only when injectMembers runs, so each injection
 * takes whatever instance the provider returns at that moment.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.VisitorCarApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CarVisitorPassFragmentInjector implements MembersInjector<CarVisitorPassFragment> {
  private final Provider<AppPrefs> sessionProvider;
  private final Provider<VisitorCarApi> serviceProvider;

  public CarVisitorPassFragmentInjector(Provider<AppPrefs> sessionProvider, Provider<VisitorCarApi> serviceProvider) {
    // Java asserts run only when enabled on the VM, so with assertions off these checks do
    // nothing.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CarVisitorPassFragment> create(Provider<AppPrefs> sessionProvider, Provider<VisitorCarApi> serviceProvider) {
      return new CarVisitorPassFragmentInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(CarVisitorPassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The session is assigned before the service, and each get call happens once per injection.
    instance.userSession = sessionProvider.get();
    instance.visitorCarService = serviceProvider.get();
  }
}
