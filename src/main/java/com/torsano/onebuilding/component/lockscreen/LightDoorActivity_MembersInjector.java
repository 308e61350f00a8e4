/*
 * Dagger members injector that fills LightDoorActivity's lockManager field with an AppPrefs from
 * its provider; LightDoorActivity triggers it from onCreate.
 */
package com.torsano.onebuilding.component.lockscreen;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LightDoorActivity_MembersInjector implements MembersInjector<LightDoorActivity> {
  private final Provider<AppPrefs> provider;

  public LightDoorActivity_MembersInjector(Provider<AppPrefs> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LightDoorActivity> create(Provider<AppPrefs> provider) {  
      return new LightDoorActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(LightDoorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so a recreated activity gets whatever AppPrefs instance
    // the provider's scope hands out.
    instance.lockManager = provider.get();
  }

}
