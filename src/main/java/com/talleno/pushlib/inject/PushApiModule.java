/*
 * Builds Retrofit clients for the push APIs on first request and stores each one in the inherited
 * registry under its interface class, so a later call that finds it there reuses it.
 */
package com.talleno.pushlib.inject;

import com.talleno.cbase.http.InstanceRegistry;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.talleno.pushlib.inject.api.AccountApi;
import com.talleno.pushlib.inject.api.CommandApi;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class PushApiModule extends InstanceRegistry{

    public AccountApi provideAccountApi(OkHttpClient okHttpClient, CnetworkConverterFactory factory) {
        AccountApi api = get(AccountApi.class);
        if (api == null) {
            // The trailing slash matters. Retrofit resolves relative paths such as
            // push/account/get against the base, giving <appUrl>/visibletalk/push/account/get;
            // without the slash the last base segment would be replaced.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.getPropertyAppUrl() + "/visibletalk/")
                    .addConverterFactory(factory).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            api = retrofit.create(AccountApi.class);
            put(api, AccountApi.class);
        }
        return api;
    }

    public CommandApi provideCommandApi(OkHttpClient okHttpClient, CnetworkConverterFactory factory) {
        CommandApi api = get(CommandApi.class);
        if (api == null) {
            // The base is host, module path and a trailing slash, so the cmd endpoint resolves to
            // <host>/<modulePath>/cmd. Host and path are read only on this build path.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.getDhomeHost() + "/"+ HostConfig.getDhomeModulePath()+"/")
                    .addConverterFactory(factory).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            api = retrofit.create(CommandApi.class);
            put(api, CommandApi.class);
        }
        return api;
    }

}
