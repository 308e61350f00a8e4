/*
 * Dagger members injector that sets MsgCenterActivity.apiService from a MessageApi provider. The
 * constructor keeps the provider, create wraps the constructor, and injectMembers reads the
 * provider on every call.
 */
package com.torsano.onebuilding.component.me.activity;

import com.torsano.onebuilding.api.MessageApi;

public final class MsgCenterActivityInjector implements dagger.MembersInjector<MsgCenterActivity> {
  private final javax.inject.Provider<MessageApi> msgServiceProvider;

  public MsgCenterActivityInjector(javax.inject.Provider<MessageApi> msgServiceProvider) {
    assert msgServiceProvider != null;
    this.msgServiceProvider = msgServiceProvider;
  }

  public static dagger.MembersInjector<MsgCenterActivity> create(
      javax.inject.Provider<MessageApi> msgServiceProvider) {
    return new MsgCenterActivityInjector(msgServiceProvider);
  }

  @Override
  public void injectMembers(MsgCenterActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = msgServiceProvider.get();
  }
}
