/*
 * Dagger members injector for VisitorPassActivity. create wraps the two providers. injectMembers
 * then copies a fresh value from each provider into the activity's userSession and repository
 * fields, which must be filled before the activity reads userSession.
 */
package com.torsano.onebuilding.component.vistorpass.view.activity;

import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VisitorPassActivityInjector implements MembersInjector<VisitorPassActivity> {
  private final Provider<AppPrefs> userSessionProvider;

  private final Provider<HouseStore> repositoryProvider;

  public VisitorPassActivityInjector(
      Provider<AppPrefs> userSessionProvider,
      Provider<HouseStore> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VisitorPassActivity> create(
      Provider<AppPrefs> userSessionProvider,
      Provider<HouseStore> repositoryProvider) {
    return new VisitorPassActivityInjector(userSessionProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VisitorPassActivity visitorPassActivity) {
    // A null target is rejected before either provider is called.
    if (visitorPassActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    visitorPassActivity.userSession = userSessionProvider.get();
    visitorPassActivity.repository = repositoryProvider.get();
  }
}
