/*
 * Dagger member injector for StartPageDownloader: it holds providers for the API and the prefs and
 * asserts that both are non-null. injectMembers rejects a null instance with NullPointerException,
 * then assigns each provider's value to the matching package-private field.
 */
package com.torsano.onebuilding.common.tools;

public final class StartPageDownloaderMembersInjector
    implements dagger.MembersInjector<StartPageDownloader> {
  private final javax.inject.Provider<com.torsano.onebuilding.api.OnebuildingApi> apiServiceProvider;

  private final javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider;

  public StartPageDownloaderMembersInjector(
      javax.inject.Provider<com.torsano.onebuilding.api.OnebuildingApi> apiServiceProvider,
      javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
  }

  public static dagger.MembersInjector<StartPageDownloader> create(
      javax.inject.Provider<com.torsano.onebuilding.api.OnebuildingApi> apiServiceProvider,
      javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider) {
    return new StartPageDownloaderMembersInjector(apiServiceProvider, userPrefsProvider);
  }

  @Override
  public void injectMembers(StartPageDownloader instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // Only these two fields are injected; the constructor fetches the DownloadManager itself.
    instance.apiService = apiServiceProvider.get();
    instance.userPrefs = userPrefsProvider.get();
  }
}
