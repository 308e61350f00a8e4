/*
 * Fills UpdateManager's apiClient field from a Provider of VersionApi. Each injectMembers call
 * asks the provider again, so whether UpdateManager instances share one client depends on the
 * provider's scope.
 */
package com.torsano.onebuilding.common.updateapp;

import com.torsano.onebuilding.api.VersionApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateManagerMembersInjector implements MembersInjector<UpdateManager> {
  private final Provider<VersionApi> provider;

  public UpdateManagerMembersInjector(Provider<VersionApi> provider) {  
    // Checked only when assertions are enabled; otherwise a null provider is accepted and fails
    // later in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<UpdateManager> create(Provider<VersionApi> provider) {    return new UpdateManagerMembersInjector(provider);
  }

  @Override
  public void injectMembers(UpdateManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so apiClient must be visible within this package.
    instance.apiClient = provider.get();
  }
}
