/*
 * Dagger members injector for NewsCommentFragment. It holds one provider per injected field, and
 * on each injectMembers call it copies a value from every provider into the matching
 * package-private field. The constructor and the static create factory take the providers in the
 * same order. These fields are written only by injectMembers, so a fragment used before injection
 * sees nulls in them.
 */
package com.torsano.onebuilding.component.family.fragment;

import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsCommentFragmentInjector implements MembersInjector<NewsCommentFragment> {
  private final Provider<HeadlineApi> newsApiProvider;
  private final Provider<CommentApi> commentApiProvider;
  private final Provider<HouseStore> houseRepositoryProvider;
  private final Provider<AppPrefs> userSessionProvider;
  private final Provider<CommunityApi> appPreferencesProvider;

  public NewsCommentFragmentInjector(
      Provider<HeadlineApi> newsApiProvider,
      Provider<CommentApi> commentApiProvider,
      Provider<HouseStore> houseRepositoryProvider,
      Provider<AppPrefs> userSessionProvider,
      Provider<CommunityApi> appPreferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert newsApiProvider != null;
    this.newsApiProvider = newsApiProvider;
    assert commentApiProvider != null;
    this.commentApiProvider = commentApiProvider;
    assert houseRepositoryProvider != null;
    this.houseRepositoryProvider = houseRepositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<NewsCommentFragment> create(
      Provider<HeadlineApi> newsApiProvider,
      Provider<CommentApi> commentApiProvider,
      Provider<HouseStore> houseRepositoryProvider,
      Provider<AppPrefs> userSessionProvider,
      Provider<CommunityApi> appPreferencesProvider) {
    return new NewsCommentFragmentInjector(newsApiProvider, commentApiProvider, houseRepositoryProvider, userSessionProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(NewsCommentFragment instance) {
    // A null fragment fails at once with an explicit message, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two fragments share an instance depends on
    // each provider's scope.
    instance.newsApi = newsApiProvider.get();
    instance.commentApi = commentApiProvider.get();
    instance.houseRepository = houseRepositoryProvider.get();
    instance.userSession = userSessionProvider.get();
    // The CommunityApi provider fills the field named appPreferences.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
