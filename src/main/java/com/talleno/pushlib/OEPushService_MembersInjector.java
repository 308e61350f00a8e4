/*
 * Fills the commandApi field of an OEPushService from a CommandApi provider; logout(true) sends
 * its logout command through that field.
 */
package com.talleno.pushlib;

import com.talleno.pushlib.inject.api.CommandApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OEPushService_MembersInjector implements MembersInjector<OEPushService> {
  private final Provider<CommandApi> commandApiProvider;

  public OEPushService_MembersInjector(Provider<CommandApi> commandApiProvider) {
    assert commandApiProvider != null;
    this.commandApiProvider = commandApiProvider;
  }

  public static MembersInjector<OEPushService> create(Provider<CommandApi> commandApiProvider) {
    return new OEPushService_MembersInjector(commandApiProvider);
  }

  @Override
  public void injectMembers(OEPushService instance) {
    // A null service fails at once with NullPointerException rather than leaving the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether services share one CommandApi depends
    // on that provider.
    instance.commandApi = commandApiProvider.get();
  }
}
