/*
 * Supplies a WeatherApi to Dagger. Unlike the other API factories, it needs only an OkHttpClient,
 * which it reads from its provider on each get and passes to the module's provideWeatherApi.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.WeatherApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WeatherApiFactory implements Factory<WeatherApi> {

    private final ApiServiceFactory module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    @Override
    public WeatherApi get() {
        return provide();
    }

    public WeatherApiFactory(ApiServiceFactory module,
                             Provider<OkHttpClient> okHttpClientProvider) {
        // These asserts run only when Java assertions are enabled, so a null argument is otherwise
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public WeatherApi provide() {
        // A null from provideWeatherApi makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideWeatherApi(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WeatherApi> create(ApiServiceFactory module,
                                             Provider<OkHttpClient> okHttpClientProvider) {
        return new WeatherApiFactory(module, okHttpClientProvider);
    }
}
