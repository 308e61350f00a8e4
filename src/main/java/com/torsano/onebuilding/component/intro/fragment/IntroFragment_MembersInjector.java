/*
 * Assigns IntroFragment.settings from its provider on each injectMembers call. A null instance
 * throws NullPointerException, and a null provider fails the constructor's assertion when
 * assertions are enabled.
 */
package com.torsano.onebuilding.component.intro.fragment;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  private final Provider<AppPrefs> settingsProvider;

  public IntroFragment_MembersInjector(Provider<AppPrefs> settingsProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<IntroFragment> create(Provider<AppPrefs> settingsProvider) {  
      return new IntroFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }
}
