/*
 * Dagger members injector that fills the four service fields of CommentFragment from providers.
 * The constructor and create only store the providers. Each injectMembers call asks every provider
 * for a value and assigns it directly to the fragment's fields, so those fields must stay
 * reachable from this package.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommentFragmentMembersInjector implements MembersInjector<CommentFragment> {
    private final Provider<HeadlineApi> serviceProvider;
    private final Provider<CommunityApi> apiProvider;

    private final Provider<HouseStore> repositoryProvider;

    private final Provider<AppPrefs> sessionProvider;

    public CommentFragmentMembersInjector(Provider<HeadlineApi> serviceProvider,
            Provider<CommunityApi> apiProvider,
            Provider<HouseStore> repositoryProvider,
            Provider<AppPrefs> sessionProvider) {
        // Java assert statements run only when assertions are enabled. With them off, a null
        // provider is stored and fails with a NullPointerException at injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<CommentFragment> create(
      Provider<HeadlineApi> serviceProvider,
      Provider<CommunityApi> apiProvider,
      Provider<HouseStore> repositoryProvider,
      Provider<AppPrefs> sessionProvider) {
    return new CommentFragmentMembersInjector(
            serviceProvider, apiProvider, repositoryProvider, sessionProvider);
  }


  @Override
  public void injectMembers(CommentFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Once dataService is set, CommentFragment's setUserVisibleHint starts reloading the list
    // whenever the fragment becomes visible.
    instance.dataService = serviceProvider.get();
    instance.apiService = apiProvider.get();
    instance.houseRepository = repositoryProvider.get();
    instance.userSession = sessionProvider.get();
  }

}
