/*
 * Fills the five dependency fields of a MessageReceiver that is created outside the injection
 * graph. The static create factory builds the injector from one provider per field, and
 * injectMembers then asks each provider for a value and assigns it directly. This means the
 * receiver's fields must stay accessible from this package and keep their current types. Nothing
 * is cached between calls: each injectMembers call requests a new get() from every provider.
 * Whether that returns a shared or a fresh object depends on the provider's own scope.
 */
package com.torsano.onebuilding.receivers;

import com.torsano.onebuilding.api.ArchivedApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.common.tools.MessageStateUpdater;
import com.torsano.onebuilding.data.PushNotifier;
import com.squareup.okhttp.OkHttpClient;

public final class MessageReceiver_MembersInjector implements dagger.MembersInjector<MessageReceiver> {
  private final javax.inject.Provider<PushNotifier> pushDispatcherProvider;

  private final javax.inject.Provider<MessageStateUpdater> readTrackerProvider;

  private final javax.inject.Provider<MessageApi> dataStoreProvider;

  private final javax.inject.Provider<ArchivedApi> userStoreProvider;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  public MessageReceiver_MembersInjector(
      javax.inject.Provider<PushNotifier> pushDispatcherProvider,
      javax.inject.Provider<MessageStateUpdater> readTrackerProvider,
      javax.inject.Provider<MessageApi> dataStoreProvider,
      javax.inject.Provider<ArchivedApi> userStoreProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored here and only fails later, with a NullPointerException at get() inside
    // injectMembers.
    assert pushDispatcherProvider != null;
    this.pushDispatcherProvider = pushDispatcherProvider;
    assert readTrackerProvider != null;
    this.readTrackerProvider = readTrackerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static dagger.MembersInjector<MessageReceiver> create(
      javax.inject.Provider<PushNotifier> pushDispatcherProvider,
      javax.inject.Provider<MessageStateUpdater> readTrackerProvider,
      javax.inject.Provider<MessageApi> dataStoreProvider,
      javax.inject.Provider<ArchivedApi> userStoreProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new MessageReceiver_MembersInjector(pushDispatcherProvider, readTrackerProvider, dataStoreProvider, userStoreProvider, httpClientProvider);
  }

  @Override
  public void injectMembers(MessageReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if one provider's get() throws, the fields
    // after it stay unset on the instance.
    instance.pushDispatcher = pushDispatcherProvider.get();
    instance.readTracker = readTrackerProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.userStore = userStoreProvider.get();
    instance.httpClient = httpClientProvider.get();
  }
}
