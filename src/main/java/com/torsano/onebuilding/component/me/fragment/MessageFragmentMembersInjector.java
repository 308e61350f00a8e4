/*
 * Fills the two injectable fields of a MessageFragment through Dagger's MembersInjector contract:
 * apiService gets a MessageApi and navigator gets a PushNotifier. Each injection asks both
 * providers again, in the order shown.
 */
package com.torsano.onebuilding.component.me.fragment;

import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.data.PushNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragmentMembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessageApi> apiProvider;

  private final Provider<PushNotifier> repositoryProvider;

  /**
   * Both providers are required; the asserts only check this when assertions are enabled.
   */
  public MessageFragmentMembersInjector(Provider<MessageApi> apiProvider, Provider<PushNotifier> repositoryProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<MessageApi> apiProvider, Provider<PushNotifier> repositoryProvider) {
    return new MessageFragmentMembersInjector(apiProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
    // The PushNotifier from repositoryProvider is stored in the field named navigator.
    instance.navigator = repositoryProvider.get();
  }
}
