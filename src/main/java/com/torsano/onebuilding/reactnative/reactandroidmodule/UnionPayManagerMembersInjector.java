/*
 * Implements the dependency-injection member injector for UnionPayManager. It keeps one AppPrefs
 * provider and, for each injectMembers call, writes a freshly requested value into the instance's
 * mDataManager field.
 */
package com.torsano.onebuilding.reactnative.reactandroidmodule;

import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnionPayManagerMembersInjector implements MembersInjector<UnionPayManager> {
  private final Provider<AppPrefs> dataManagerProvider;

public UnionPayManagerMembersInjector(
      Provider<AppPrefs> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<UnionPayManager> create(
      Provider<AppPrefs> dataManagerProvider) {
    return new UnionPayManagerMembersInjector(
        dataManagerProvider);
  }

  @Override
  public void injectMembers(UnionPayManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Rejects a null instance first. Otherwise the provider is queried once per call, and the
    // field is package-private, which lets the assignment work.
    instance.mDataManager = dataManagerProvider.get();
  }
}
