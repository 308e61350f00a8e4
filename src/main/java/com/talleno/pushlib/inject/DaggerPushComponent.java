/*
 * Assembles the push dependency graph once per instance and exposes two injection entry points.
 * The Builder supplies three modules and fills in a default for any left unset. initialize then
 * wires providers from the Application up to the two API interfaces. injectMessage fills a
 * PushConnection using the AccountApi provider, and injectService fills an OEPushService using the
 * CommandApi provider, with both APIs built from the same OkHttpClient and converter factory
 * providers.
 */
package com.talleno.pushlib.inject;

import android.app.Application;

import com.google.gson.Gson;
import com.talleno.cbase.provider.ApplicationFactory;
import com.talleno.cbase.provider.ApplicationHolder;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.cnetwork.module.ConverterFactoryFactory;
import com.talleno.cnetwork.module.GsonFactory;
import com.talleno.cnetwork.module.NetworkModule;
import com.talleno.cnetwork.module.OkHttpClientFactory;
import com.talleno.pushlib.OEPushService;
import com.talleno.pushlib.OEPushService_MembersInjector;
import com.talleno.pushlib.core.PushConnection;
import com.talleno.pushlib.core.PushConnection_MembersInjector;
import com.talleno.pushlib.inject.api.AccountApi;
import com.talleno.pushlib.inject.api.CommandApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the push object graph. Application, OkHttpClient, Gson and the converter factory are
 * wrapped once by DoubleCheck.provider. The API providers are not wrapped, but PushApiModule keeps its
 * own cache of the API objects.
 */
public final class DaggerPushComponent implements PushComponent {
  private Provider<Application> applicationProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<CnetworkConverterFactory> converterFactoryProvider;

  private Provider<AccountApi> accountApiProvider;

  private MembersInjector<PushConnection> messageInjector;

  private Provider<CommandApi> commandApiProvider;

  private MembersInjector<OEPushService> serviceInjector;

  private DaggerPushComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be created in dependency order. Each factory captures the provider references
   * it is given, so moving a line above the one that assigns its input would pass it null and fail
   * on the first get.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.cbaseModule));
    // The client is built from the Application that cbaseModule supplies, and that happens on the
    // first get rather than here.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.cnetworkModule, applicationProvider));
    this.gsonProvider =
        DoubleCheck.provider(GsonFactory.create(builder.cnetworkModule));
    this.converterFactoryProvider =
        DoubleCheck.provider(
            ConverterFactoryFactory.create(builder.cnetworkModule, gsonProvider));
    // The same pushModule instance backs both API providers, so both share its registry of built
    // API objects.
    this.accountApiProvider =
        AccountApiFactory.create(
            builder.pushModule, okHttpClientProvider, converterFactoryProvider);
    // The injector keeps the provider rather than an AccountApi, so the API is resolved when
    // injectMembers runs, not now.
    this.messageInjector = PushConnection_MembersInjector.create(accountApiProvider);
    this.commandApiProvider =
        CommandApiFactory.create(
            builder.pushModule, okHttpClientProvider, converterFactoryProvider);
    this.serviceInjector = OEPushService_MembersInjector.create(commandApiProvider);
  }

  @Override
  public void injectMessage(PushConnection connection) {
    messageInjector.injectMembers(connection);
  }

  @Override
  public void injectService(OEPushService service) {
    serviceInjector.injectMembers(service);
  }

  public static final class Builder {
    private PushApiModule pushModule;

    private NetworkModule cnetworkModule;

    private ApplicationHolder cbaseModule;

    private Builder() {}

    /**
     * Any module not set beforehand is replaced by a new default instance, so builder().build()
     * alone yields a component; the setters reject null through checkNotNull.
     */
    public PushComponent build() {
      if (cbaseModule == null) {
        this.cbaseModule = new ApplicationHolder();
      }
      if (cnetworkModule == null) {
        this.cnetworkModule = new NetworkModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushApiModule();
      }
      return new DaggerPushComponent(this);
    }

    public Builder setPushModule(PushApiModule pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder setCnetworkModule(NetworkModule cnetworkModule) {
      this.cnetworkModule = Preconditions.checkNotNull(cnetworkModule);
      return this;
    }

    public Builder setCbaseModule(ApplicationHolder cbaseModule) {
      this.cbaseModule = Preconditions.checkNotNull(cbaseModule);
      return this;
    }
  }
}
