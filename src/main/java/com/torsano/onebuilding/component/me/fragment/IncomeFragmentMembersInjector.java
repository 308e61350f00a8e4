/*
 * Implements Dagger's MembersInjector for IncomeFragment by assigning its apiService field from an
 * IncomeApi provider; create is a static factory over the constructor.
 */
package com.torsano.onebuilding.component.me.fragment;

import com.torsano.onebuilding.api.IncomeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeFragmentMembersInjector implements MembersInjector<IncomeFragment> {
  private final Provider<IncomeApi> apiProvider;

  public IncomeFragmentMembersInjector(Provider<IncomeApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<IncomeFragment> create(Provider<IncomeApi> apiProvider) {
    return new IncomeFragmentMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(IncomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether fragments share one IncomeApi depends on the
    // provider's scoping.
    instance.apiService = apiProvider.get();
  }
}
