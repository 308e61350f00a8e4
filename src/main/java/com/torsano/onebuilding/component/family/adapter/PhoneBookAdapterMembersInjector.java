/*
 * Fills PhoneBookAdapter2's bookService and userSession fields from two providers, taking a fresh
 * get() from each provider on every injectMembers call.
 */
package com.torsano.onebuilding.component.family.adapter;

import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneBookAdapterMembersInjector implements MembersInjector<PhoneBookAdapter2> {
  private final Provider<ServiceApi> bookServiceProvider;

  private final Provider<AppPrefs> userSessionProvider;

  public PhoneBookAdapterMembersInjector(
      Provider<ServiceApi> bookServiceProvider,
      Provider<AppPrefs> userSessionProvider) {
    // These asserts check for null only when JVM assertions are enabled; otherwise a null provider
    // fails later, at get().
    assert bookServiceProvider != null;
    this.bookServiceProvider = bookServiceProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<PhoneBookAdapter2> create(
      Provider<ServiceApi> bookServiceProvider,
      Provider<AppPrefs> userSessionProvider) {
    return new PhoneBookAdapterMembersInjector(bookServiceProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(PhoneBookAdapter2 instance) {
    // Rejects a null adapter before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so they are assigned directly rather than through setters.
    instance.bookService = bookServiceProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
