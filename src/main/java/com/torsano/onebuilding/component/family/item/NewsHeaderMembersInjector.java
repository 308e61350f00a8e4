/*
 * Dagger member injector that fills a NewsHeader's three dependency fields from providers. Each
 * injectMembers call asks every provider for a value again, so what the header receives depends on
 * each provider's scoping. create and the constructor only capture the providers.
 */
package com.torsano.onebuilding.component.family.item;

import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsHeaderMembersInjector implements MembersInjector<NewsHeader> {
  private final Provider<CommunityApi> noticeApiProvider;
  private final Provider<HeadlineApi> headLineApiProvider;
  private final Provider<AppPrefs> sessionProvider;

  public NewsHeaderMembersInjector(
      Provider<CommunityApi> noticeApiProvider,
      Provider<HeadlineApi> headLineApiProvider,
      Provider<AppPrefs> sessionProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on the first injection.
    assert noticeApiProvider != null;
    this.noticeApiProvider = noticeApiProvider;
    assert headLineApiProvider != null;
    this.headLineApiProvider = headLineApiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NewsHeader> create(
      Provider<CommunityApi> noticeApiProvider,
      Provider<HeadlineApi> headLineApiProvider,
      Provider<AppPrefs> sessionProvider) {
    return new NewsHeaderMembersInjector(noticeApiProvider, headLineApiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(NewsHeader instance) {
    // A null target fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noticeApi = noticeApiProvider.get();
    instance.headLineApi = headLineApiProvider.get();
    instance.sessionManager = sessionProvider.get();
  }
}
