/*
 * Dagger members injector that sets AutoReceiver's keepLiveManager field to an AppPrefs taken from
 * the supplied provider.
 */
package com.torsano.onebuilding.component.lockscreen;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoReceiver_MembersInjector implements MembersInjector<AutoReceiver> {
  private final Provider<AppPrefs> provider;

  public AutoReceiver_MembersInjector(Provider<AppPrefs> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AutoReceiver> create(Provider<AppPrefs> provider) {  
      return new AutoReceiver_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AutoReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injectMembers call, so whether receivers share one AppPrefs
    // depends on how that provider is scoped.
    instance.keepLiveManager = provider.get();
  }

}
