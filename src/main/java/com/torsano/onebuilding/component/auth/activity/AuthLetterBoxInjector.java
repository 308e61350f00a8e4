/*
 * Injects an AuthLetterBoxActivity with an AppPrefs and three letter box dependencies. The
 * providers are kept from the constructor or create, and injectMembers reads each one once. Names
 * do not line up with their targets: the LetterBoxStore goes into letterBoxDao, the
 * LetterBoxRecordStore into letterBoxCache and the LetterBoxApi into addressCache. Match by type
 * when editing.
 */
package com.torsano.onebuilding.component.auth.activity;

import com.torsano.onebuilding.api.LetterBoxApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.LetterBoxRecordStore;
import com.torsano.onebuilding.house.LetterBoxStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthLetterBoxInjector implements MembersInjector<AuthLetterBoxActivity> {
  private final Provider<AppPrefs> accountManagerProvider;
  private final Provider<LetterBoxStore> letterboxCacheProvider;
  private final Provider<LetterBoxRecordStore> mailCacheProvider;
  private final Provider<LetterBoxApi> letterServiceProvider;

  public AuthLetterBoxInjector(Provider<AppPrefs> accountManagerProvider, Provider<LetterBoxStore> letterboxCacheProvider, Provider<LetterBoxRecordStore> mailCacheProvider, Provider<LetterBoxApi> letterServiceProvider) {
    // These asserts check only when assertions are enabled; a null provider otherwise shows up as
    // a NullPointerException in injectMembers.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert letterboxCacheProvider != null;
    this.letterboxCacheProvider = letterboxCacheProvider;
    assert mailCacheProvider != null;
    this.mailCacheProvider = mailCacheProvider;
    assert letterServiceProvider != null;
    this.letterServiceProvider = letterServiceProvider;
  }

  /**
   * Returns a fresh injector per call, with arguments in constructor order.
   */
  public static MembersInjector<AuthLetterBoxActivity> create(Provider<AppPrefs> accountManagerProvider, Provider<LetterBoxStore> letterboxCacheProvider, Provider<LetterBoxRecordStore> mailCacheProvider, Provider<LetterBoxApi> letterServiceProvider) {
    return new AuthLetterBoxInjector(accountManagerProvider, letterboxCacheProvider, mailCacheProvider, letterServiceProvider);
  }

  @Override
  public void injectMembers(AuthLetterBoxActivity instance) {
    // A null target throws before any provider is read, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = accountManagerProvider.get();
    instance.letterBoxDao = letterboxCacheProvider.get();
    instance.letterBoxCache = mailCacheProvider.get();
    instance.addressCache = letterServiceProvider.get();
  }
}
