/*
 * Assigns BrochureActivity.settings from its provider on each injectMembers call. A null instance
 * throws NullPointerException. A null provider fails the constructor's assertion only when
 * assertions are enabled.
 */
package com.torsano.onebuilding.component.intro.activity;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureActivity_MembersInjector implements MembersInjector<BrochureActivity> {
  private final Provider<AppPrefs> settingsProvider;

  public BrochureActivity_MembersInjector(Provider<AppPrefs> settingsProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BrochureActivity> create(Provider<AppPrefs> settingsProvider) {  
      return new BrochureActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(BrochureActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }
}
