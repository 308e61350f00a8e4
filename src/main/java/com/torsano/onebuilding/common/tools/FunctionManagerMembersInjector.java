/*
 * Dagger member injector for FunctionManager: it holds one provider per dependency and, in
 * injectMembers, assigns each provider's value to the matching package-private field. The
 * constructor asserts that every provider is non-null, and create just wraps the constructor.
 */
package com.torsano.onebuilding.common.tools;

public final class FunctionManagerMembersInjector
    implements dagger.MembersInjector<FunctionManager> {
  private final javax.inject.Provider<com.torsano.onebuilding.house.FunctionConfigStore> configDaoProvider;

  private final javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider;

  private final javax.inject.Provider<com.torsano.onebuilding.api.NavigationApi> apiServiceProvider;

  private final javax.inject.Provider<com.torsano.onebuilding.api.ParkingApi> functionStoreProvider;

  public FunctionManagerMembersInjector(
      javax.inject.Provider<com.torsano.onebuilding.house.FunctionConfigStore> configDaoProvider,
      javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider,
      javax.inject.Provider<com.torsano.onebuilding.api.NavigationApi> apiServiceProvider,
      javax.inject.Provider<com.torsano.onebuilding.api.ParkingApi> functionStoreProvider) {  
    assert configDaoProvider != null;
    this.configDaoProvider = configDaoProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert functionStoreProvider != null;
    this.functionStoreProvider = functionStoreProvider;
  }

  public static dagger.MembersInjector<FunctionManager> create(
      javax.inject.Provider<com.torsano.onebuilding.house.FunctionConfigStore> configDaoProvider,
      javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> userPrefsProvider,
      javax.inject.Provider<com.torsano.onebuilding.api.NavigationApi> apiServiceProvider,
      javax.inject.Provider<com.torsano.onebuilding.api.ParkingApi> functionStoreProvider) {
    return new FunctionManagerMembersInjector(configDaoProvider, userPrefsProvider, apiServiceProvider, functionStoreProvider);
  }

  @Override
  public void injectMembers(FunctionManager instance) {
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share these objects depends on each
    // provider's scope.
    instance.configDao = configDaoProvider.get();
    instance.userPrefs = userPrefsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.functionStore = functionStoreProvider.get();
  }
}
