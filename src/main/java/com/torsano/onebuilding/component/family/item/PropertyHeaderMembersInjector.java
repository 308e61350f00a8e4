/*
 * Dagger member injector for PropertyHeader. Each injectMembers call fills two of its fields from
 * providers, and a null instance is rejected before any provider is used.
 */
package com.torsano.onebuilding.component.family.item;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyHeaderMembersInjector implements MembersInjector<PropertyHeader> {
  private final Provider<CommunityApi> noticeApiProvider;
  private final Provider<AppPrefs> sessionProvider;

  public PropertyHeaderMembersInjector(
      Provider<CommunityApi> noticeApiProvider,
      Provider<AppPrefs> sessionProvider) {
    // Checked only when Java assertions are enabled.
    assert noticeApiProvider != null;
    this.noticeApiProvider = noticeApiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PropertyHeader> create(
      Provider<CommunityApi> noticeApiProvider,
      Provider<AppPrefs> sessionProvider) {
    return new PropertyHeaderMembersInjector(noticeApiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PropertyHeader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The CommunityApi provider feeds propertyService and the AppPrefs provider feeds repository,
    // whatever the provider field names suggest.
    instance.propertyService = noticeApiProvider.get();
    instance.repository = sessionProvider.get();
  }
}
