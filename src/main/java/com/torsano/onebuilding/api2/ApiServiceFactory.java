/*
 * Builds and caches one Retrofit proxy per API interface, each bound to a base URL read from
 * AppConfig or HostConfig at the moment the proxy is first built. Almost every provider method
 * follows the same path: look the interface up in the inherited registry, and only when that
 * returns null build a Retrofit instance from the given OkHttpClient, a converter and the RxJava
 * call adapter, create the proxy, store it under its interface class and return it. Later calls
 * return the stored proxy and ignore their arguments. Most services share the caller's
 * CnetworkConverterFactory, four build a plain Gson converter instead, the native service builds
 * its own client, and the config service is rebuilt on every call.
 */
package com.torsano.onebuilding.api2;

import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.ArchivedApi;
import com.torsano.onebuilding.api.BankcardApi;
import com.torsano.onebuilding.api.CollectionApi;
import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.ConfigApi;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.api.CrowdApi;
import com.torsano.onebuilding.api.DoorApi;
import com.torsano.onebuilding.api.DoorVoiceApi;
import com.torsano.onebuilding.api.ElevatorApi;
import com.torsano.onebuilding.api.FeedbackApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.api.HomeCardApi;
import com.torsano.onebuilding.api.ImageTokenApi;
import com.torsano.onebuilding.api.IncomeApi;
import com.torsano.onebuilding.api.IpApi;
import com.torsano.onebuilding.api.LegacyApi;
import com.torsano.onebuilding.api.LetterBoxApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.NavigationApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.api.PayPasswordApi;
import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.api.RegionApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.api.ShareApi;
import com.torsano.onebuilding.api.StubApi;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.api.TalkbackApi;
import com.torsano.onebuilding.api.UserCouponApi;
import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.api.VersionApi;
import com.torsano.onebuilding.api.VisitorCarApi;
import com.torsano.onebuilding.api.WalletApi;
import com.torsano.onebuilding.api.WalletApi2;
import com.torsano.onebuilding.api.WeatherApi;
import com.torsano.onebuilding.reactnative.model.NativeService;
import com.torsano.onebuilding.reactnative.network.GsonConverterFactory2;
import com.torsano.onebuilding.reactnative.network.SignInterceptor;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.talleno.cbase.http.InstanceRegistry;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * 用于构造 api 服务
 */
public class ApiServiceFactory extends InstanceRegistry {
    /**
     * Provides the CommunityApi proxy on the property host under the wygl module;
     * provideManagementApi points ApplyCardApi at the same base URL, but the two are cached apart
     * because the registry key is the interface class, not the URL.
     */
    public CommunityApi providePropertyApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        // The registry is keyed by interface class, so this finds whatever proxy an earlier call
        // stored for CommunityApi; null means none has been stored yet and one must be built.
        CommunityApi wygl = get(CommunityApi.class);
        // Only this branch uses okHttpClient and cnetworkConverterFactory; on a cache hit both
        // arguments are ignored, so passing a differently configured client on a later call
        // changes nothing for this service.
        if (null == wygl) {
            // The base URL ends in a slash so relative endpoint paths declared on the interface
            // resolve beneath it: with a property URL of X, a method path of list resolves to
            // X/wygl/list, while without the trailing slash the wygl segment would be replaced
            // during URL resolution.
            wygl = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/wygl/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CommunityApi.class);
            // Storing under CommunityApi.class is what makes later calls hit the cache; the URL
            // read here stays fixed for the life of this registry entry, so a later change to the
            // property URL in AppConfig is not picked up by this proxy.
            put(wygl, CommunityApi.class);
        }

        return wygl;
    }

    /**
     * Provides CouponApi on the app URL under the activity module; it is one of three
     * coupon-related interfaces here, and CouponApi2 and UserCouponApi each get their own registry
     * entry and base path.
     */
    public CouponApi provideActivityApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        CouponApi actvity = get(CouponApi.class);
        if (null == actvity) {
            actvity = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/activity/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CouponApi.class);
            // Keyed by CouponApi.class, so provideAroundCouponApi and provideCouponApi never
            // return this proxy even though their interfaces are related by name.
            put(actvity, CouponApi.class);
        }

        return actvity;
    }

    /**
     * VersionApi is the only service rooted at the app URL with just a slash and no module
     * segment, so its endpoint paths resolve directly under the app URL and must carry any module
     * prefix themselves.
     */
    public VersionApi provideBaseApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        VersionApi base = get(VersionApi.class);
        if (null == base) {
            base = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(VersionApi.class);
            put(base, VersionApi.class);
        }

        return base;
    }

    /**
     * BankcardApi is built on the property host under wyfw, a different module from the wygl base
     * shared by CommunityApi and ApplyCardApi.
     */
    public BankcardApi provideEstateApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        BankcardApi estate = get(BankcardApi.class);
        if (null == estate) {
            estate = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/wyfw/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(BankcardApi.class);
            put(estate, BankcardApi.class);
        }

        return estate;
    }

    /**
     * Provides OnebuildingApi under the main module of the app URL; for an app URL of X the base
     * is X/main/, and the proxy is built once and then reused.
     */
    public OnebuildingApi provideMainApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        OnebuildingApi main = get(OnebuildingApi.class);
        if (null == main) {
            main = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/main/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(OnebuildingApi.class);
            put(main, OnebuildingApi.class);
        }

        return main;
    }

    /**
     * FeedbackApi follows the same lazy, class-keyed pattern on the app URL's feedback module; the
     * client passed on the first call is the one every later request uses.
     */
    public FeedbackApi provideFeedbackApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        FeedbackApi feedback = get(FeedbackApi.class);
        if (null == feedback) {
            feedback = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/feedback/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(FeedbackApi.class);
            put(feedback, FeedbackApi.class);
        }

        return feedback;
    }

    /**
     * Package-private, like most providers from here on, so only classes in this package can
     * obtain the ProductApi proxy through this factory.
     */
    ProductApi provideProductApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ProductApi productApi = get(ProductApi.class);
        if (null == productApi) {
            productApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/product/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ProductApi.class);
            put(productApi, ProductApi.class);
        }

        return productApi;
    }

    /**
     * AdvertApi is built on the app URL under advert with the shared Cnetwork converter, so its
     * response types must be ones that converter can handle.
     */
    AdvertApi provideAdvertApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        AdvertApi advert = get(AdvertApi.class);
        if (null == advert) {
            advert = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/advert/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(AdvertApi.class);
            put(advert, AdvertApi.class);
        }

        return advert;
    }

    /**
     * Provides VerifyCodeApi under the sms module; the method name and interface name differ, and
     * only the interface class decides which registry entry is read and written.
     */
    VerifyCodeApi provideSmsApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        VerifyCodeApi sms = get(VerifyCodeApi.class);
        if (null == sms) {
            sms = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/sms/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(VerifyCodeApi.class);
            put(sms, VerifyCodeApi.class);
        }

        return sms;
    }

    /**
     * RegionApi lives under basedata on the app URL; as with every cached provider, the first
     * caller's client and converter are fixed into the proxy.
     */
    RegionApi provideBaseDataApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        RegionApi baseData = get(RegionApi.class);
        if (null == baseData) {
            baseData = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/basedata/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(RegionApi.class);
            put(baseData, RegionApi.class);
        }

        return baseData;
    }

    /**
     * Public provider for CrowdApi on the app URL's crowd module, built once and then served from
     * the registry.
     */
    public CrowdApi provideCrowdApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        CrowdApi crowd = get(CrowdApi.class);
        if (null == crowd) {
            crowd = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/crowd/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CrowdApi.class);
            put(crowd, CrowdApi.class);
        }

        return crowd;
    }

    /**
     * ParkingApi is rooted at AppConfig.getHostUrl rather than getAppUrl, so it follows a separate
     * host setting from most services here and moves only when that setting does.
     */
    public ParkingApi provideYihaoAppApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ParkingApi parking = get(ParkingApi.class);
        if (null == parking) {
            parking = new Retrofit.Builder()
                    .baseUrl(AppConfig.getHostUrl() + "/yihaoApp/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ParkingApi.class);
            put(parking, ParkingApi.class);
        }

        return parking;
    }

    /**
     * ApplyCardApi uses the same property-host wygl base as CommunityApi; changing one of these
     * two base paths does not change the other.
     */
    public ApplyCardApi provideManagementApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ApplyCardApi management = get(ApplyCardApi.class);
        if (null == management) {
            management = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/wygl/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ApplyCardApi.class);
            put(management, ApplyCardApi.class);
        }

        return management;
    }

    /**
     * AccessApi sits on the property host under door; DoorApi and DoorVoiceApi are different
     * interfaces with different bases, each with its own registry entry.
     */
    AccessApi provideDoorApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        AccessApi door = get(AccessApi.class);
        if (null == door) {
            door = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/door/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(AccessApi.class);
            put(door, AccessApi.class);
        }

        return door;
    }

    /**
     * NavigationApi is served from the app URL's butler module and cached under
     * NavigationApi.class.
     */
    public NavigationApi provideButlerApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        NavigationApi butler = get(NavigationApi.class);
        if (null == butler) {
            butler = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/butler/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(NavigationApi.class);
            put(butler, NavigationApi.class);
        }

        return butler;
    }

    /**
     * MessageApi uses the msg module on the app URL; the proxy is built at most once per registry
     * as long as the entry stays stored.
     */
    MessageApi provideMessageApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        MessageApi messageApi = get(MessageApi.class);
        if (null == messageApi) {
            messageApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/msg/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MessageApi.class);
            put(messageApi, MessageApi.class);
        }

        return messageApi;
    }

    /**
     * CollectionApi lives under collect on the app URL, built lazily like its neighbours.
     */
    CollectionApi provideCollectApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        CollectionApi collect = get(CollectionApi.class);
        if (null == collect) {
            collect = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/collect/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CollectionApi.class);
            put(collect, CollectionApi.class);
        }

        return collect;
    }

    /**
     * CommentApi lives under comment on the app URL, using the caller's converter factory from the
     * first call.
     */
    CommentApi provideCommentApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        CommentApi comment = get(CommentApi.class);
        if (null == comment) {
            comment = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/comment/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CommentApi.class);
            put(comment, CommentApi.class);
        }

        return comment;
    }

    /**
     * StubApi is mounted under zb on the app URL; the local variable name does not affect the URL
     * or the cache key.
     */
    StubApi provideLiveApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        StubApi live = get(StubApi.class);
        if (null == live) {
            live = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/zb/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(StubApi.class);
            put(live, StubApi.class);
        }

        return live;
    }

    /**
     * WalletApi uses the payment module; WalletApi2 under drawcash is a separate interface and
     * registry entry, so the two never share a proxy.
     */
    WalletApi providePaymentApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        WalletApi payment = get(WalletApi.class);
        if (null == payment) {
            payment = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/payment/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(WalletApi.class);
            put(payment, WalletApi.class);
        }

        return payment;
    }

    /**
     * TalkbackApi is built on the property host rather than the app URL, under visibletalk.
     */
    TalkbackApi provideVisibleTalkApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        TalkbackApi visibleTalk = get(TalkbackApi.class);
        if (null == visibleTalk) {
            visibleTalk = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/visibletalk/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(TalkbackApi.class);
            put(visibleTalk, TalkbackApi.class);
        }

        return visibleTalk;
    }

    /**
     * IncomeApi lives under cashRecords; the mixed-case segment is sent exactly as written, so the
     * server path must match that case.
     */
    IncomeApi provideCashRecordApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        IncomeApi cashRecordApi = get(IncomeApi.class);
        if (null == cashRecordApi) {
            cashRecordApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/cashRecords/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(IncomeApi.class);
            put(cashRecordApi, IncomeApi.class);
        }

        return cashRecordApi;
    }

    /**
     * UserCouponApi uses the coupons module, distinct from CouponApi on activity and CouponApi2 on
     * aroundCoupon.
     */
    UserCouponApi provideCouponApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        UserCouponApi coupon = get(UserCouponApi.class);
        if (null == coupon) {
            coupon = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/coupons/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(UserCouponApi.class);
            put(coupon, UserCouponApi.class);
        }

        return coupon;
    }

    /**
     * Takes no converter factory: the proxy parses responses with a plain Gson converter, so the
     * interface's return types must map straight from the JSON body rather than through the
     * Cnetwork converter.
     */
    ImageTokenApi provideQiniuApi(OkHttpClient okHttpClient) {
        ImageTokenApi qiniu = get(ImageTokenApi.class);
        if (null == qiniu) {
            qiniu = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/qiniu/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ImageTokenApi.class);
            put(qiniu, ImageTokenApi.class);
        }

        return qiniu;
    }

    /**
     * WeatherApi takes its host from AppConfig and its module path from HostConfig; with a host H
     * and module M the base becomes H/M/weather/, and responses use plain Gson.
     */
    WeatherApi provideWeatherApi(OkHttpClient okHttpClient) {
        WeatherApi weather = get(WeatherApi.class);
        if (null == weather) {
            weather = new Retrofit.Builder()
                    .baseUrl(AppConfig.getWeatherHost().concat("/" + HostConfig.getWeatherModulePath() + "/weather/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(WeatherApi.class);
            put(weather, WeatherApi.class);
        }

        return weather;
    }

    /**
     * IpApi is rooted at getIpInnoAppUrl plus tools and, like the other two-argument-free
     * providers, uses plain Gson instead of the shared converter.
     */
    IpApi provideToolsApi(OkHttpClient okHttpClient) {
        IpApi tools = get(IpApi.class);
        if (null == tools) {
            // As with the weather base, concat is invoked on the host string, so a null host
            // throws a NullPointerException here.
            tools = new Retrofit.Builder()
                    .baseUrl(AppConfig.getIpInnoAppUrl().concat("/tools/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(IpApi.class);
            put(tools, IpApi.class);
        }

        return tools;
    }

    /**
     * ArchivedApi reads both its host and module path from HostConfig, with nothing from
     * AppConfig; for host H and module M the base is H/M/.
     */
    ArchivedApi provideAppApi(OkHttpClient okHttpClient) {
        ArchivedApi app = get(ArchivedApi.class);
        if (null == app) {
            app = new Retrofit.Builder()
                    .baseUrl(HostConfig.getAppReportHost() + "/" + HostConfig.getAppReportModulePath() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ArchivedApi.class);
            put(app, ArchivedApi.class);
        }

        return app;
    }

    /**
     * OrderApi uses the app URL's order module with the shared converter and the RxJava adapter.
     */
    OrderApi provideOrderApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        OrderApi order = get(OrderApi.class);
        if (null == order) {
            order = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/order/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(OrderApi.class);
            put(order, OrderApi.class);
        }

        return order;
    }

    /**
     * ShareApi has a two-segment base, ump/share, so its relative endpoint paths resolve beneath
     * share rather than beneath ump.
     */
    ShareApi provideShareApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ShareApi shareApi = get(ShareApi.class);
        if (null == shareApi) {
            shareApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/ump/share/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ShareApi.class);
            put(shareApi, ShareApi.class);
        }

        return shareApi;
    }

    /**
     * WalletApi2 is mounted under drawcash and cached separately from WalletApi.
     */
    WalletApi2 provideDrawCashApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        WalletApi2 drawCash = get(WalletApi2.class);
        if (null == drawCash) {
            drawCash = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/drawcash/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(WalletApi2.class);
            put(drawCash, WalletApi2.class);
        }

        return drawCash;
    }

    /**
     * ElevatorApi uses the lift module on the app URL.
     */
    ElevatorApi provideLiftApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ElevatorApi lift = get(ElevatorApi.class);
        if (null == lift) {
            lift = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/lift/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ElevatorApi.class);
            put(lift, ElevatorApi.class);
        }

        return lift;
    }

    /**
     * RoomApi is built on the property host under wyuser, one of the property-host services
     * alongside wygl, wyfw, door, visibletalk, doorsystem and mailboxes.
     */
    RoomApi provideOwnerApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        RoomApi room = get(RoomApi.class);
        if (null == room) {
            room = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/wyuser/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(RoomApi.class);
            put(room, RoomApi.class);
        }

        return room;
    }

    /**
     * CouponApi2 lives under aroundCoupon, whose mixed-case segment is sent as written.
     */
    CouponApi2 provideAroundCouponApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        CouponApi2 aroundCoupon = get(CouponApi2.class);
        if (null == aroundCoupon) {
            aroundCoupon = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/aroundCoupon/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(CouponApi2.class);
            put(aroundCoupon, CouponApi2.class);
        }

        return aroundCoupon;
    }

    /**
     * ServiceApi uses the app URL's lifeService module; ServiceApi.class is the cache key whatever
     * the method is called.
     */
    ServiceApi provideLifeServiceApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        ServiceApi service = get(ServiceApi.class);
        if (null == service) {
            service = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/lifeService/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ServiceApi.class);
            put(service, ServiceApi.class);
        }

        return service;
    }

    /**
     * HeadlineApi lives under headline on the app URL, built once then reused.
     */
    HeadlineApi provideHeadlineApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        HeadlineApi headlineApi = get(HeadlineApi.class);
        if (null == headlineApi) {
            headlineApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/headline/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(HeadlineApi.class);
            put(headlineApi, HeadlineApi.class);
        }

        return headlineApi;
    }

    /**
     * VisitorCarApi is rooted at AppConfig.getLifeHostUrl, a host setting used by no other
     * provider here.
     */
    VisitorCarApi provideVisitorApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        VisitorCarApi visitor = get(VisitorCarApi.class);
        if (null == visitor) {
            visitor = new Retrofit.Builder()
                    .baseUrl(AppConfig.getLifeHostUrl() + "/visitor/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(VisitorCarApi.class);
            put(visitor, VisitorCarApi.class);
        }

        return visitor;
    }

    /**
     * HomeCardApi uses the extraCard module on the app URL.
     */
    HomeCardApi provideExtraCardApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        HomeCardApi extraCard = get(HomeCardApi.class);
        if (null == extraCard) {
            extraCard = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/extraCard/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(HomeCardApi.class);
            put(extraCard, HomeCardApi.class);
        }

        return extraCard;
    }

    /**
     * DoorApi combines AppConfig's door statistic host with HostConfig's open-door module path;
     * for host H and module M the base is H/M/.
     */
    DoorApi provideGatewayApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        DoorApi gateway = get(DoorApi.class);
        if (null == gateway) {
            gateway = new Retrofit.Builder()
                    .baseUrl(AppConfig.getDoorStatisticHost() + "/" + HostConfig.getAppOpenDoorModulePath() + "/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(DoorApi.class);
            put(gateway, DoorApi.class);
        }

        return gateway;
    }

    /**
     * DoorVoiceApi sits on the property host under doorsystem, separate from AccessApi's door
     * base.
     */
    DoorVoiceApi provideDoorSystemApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        DoorVoiceApi doorSystem = get(DoorVoiceApi.class);
        if (null == doorSystem) {
            doorSystem = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/doorsystem/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(DoorVoiceApi.class);
            put(doorSystem, DoorVoiceApi.class);
        }

        return doorSystem;
    }

    /**
     * LegacyApi is served from the parkinglock module on the app URL.
     */
    LegacyApi provideParkingLockApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        LegacyApi parkingLock = get(LegacyApi.class);
        if (null == parkingLock) {
            parkingLock = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/parkinglock/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(LegacyApi.class);
            put(parkingLock, LegacyApi.class);
        }

        return parkingLock;
    }

    /**
     * NativeService does not take the shared client: it builds its own OkHttpClient with request
     * signing and short timeouts, and parses responses with the caller's GsonConverterFactory2.
     */
    NativeService provideNativeService(GsonConverterFactory2 connector) {
        // The client is created and configured on every call, before the cache lookup, so on a
        // cache hit it is discarded; only the client from the first call is bound into the proxy.
        OkHttpClient okHttpClient = new OkHttpClient();
        // A pool allowing zero idle connections with zero keep-alive, so no connection is kept for
        // reuse and each request opens a fresh one.
        okHttpClient.setConnectionPool(new ConnectionPool(0, 0));
        // Read and write time out after 5 seconds and connect after 10, so a slow native service
        // host fails quickly instead of waiting for OkHttp's defaults.
        okHttpClient.setReadTimeout(5, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(5, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        // As an application interceptor, SignInterceptor sees every request this client sends;
        // since no other provider uses this client, only native service requests pass through it.
        okHttpClient.interceptors().add(new SignInterceptor());

        NativeService service = get(NativeService.class);
        if (null == service) {
            // The call adapter is added before the converter here; Retrofit keeps adapter and
            // converter factories in separate lists, so the order of these two builder calls has
            // no effect.
            service = new Retrofit.Builder()
                    .baseUrl(AppConfig.getNativeServiceUrl() + "/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(connector)
                    .client(okHttpClient)
                    .build()
                    .create(NativeService.class);
            // Cached like the others, so a different GsonConverterFactory2 passed on a later call
            // is ignored once this entry exists.
            put(service, NativeService.class);
        }

        return service;
    }

    /**
     * ConfigApi skips the registry: every call builds a new Retrofit instance and proxy from the
     * current app URL and the arguments given, so host or client changes take effect on the next
     * call, at the cost of a fresh build each time.
     */
    public ConfigApi provideConfigApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getAppUrl() + "/config/")
                .addConverterFactory(cnetworkConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ConfigApi.class);
    }

    /**
     * PayPasswordApi is rooted at AppConfig.getControlUrl plus control, a host setting no other
     * provider here reads.
     */
    public PayPasswordApi provideControlApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        PayPasswordApi control = get(PayPasswordApi.class);
        if (null == control) {
            control = new Retrofit.Builder()
                    .baseUrl(AppConfig.getControlUrl() + "/control/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(PayPasswordApi.class);
            put(control, PayPasswordApi.class);
        }

        return control;
    }

    /**
     * LetterBoxApi uses the property host under mailboxes and is cached under LetterBoxApi.class.
     */
    LetterBoxApi provideMailboxApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        LetterBoxApi mailbox = get(LetterBoxApi.class);
        if (null == mailbox) {
            mailbox = new Retrofit.Builder()
                    .baseUrl(AppConfig.getPropertyAppUrl() + "/mailboxes/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(LetterBoxApi.class);
            put(mailbox, LetterBoxApi.class);
        }

        return mailbox;
    }

    /**
     * SuggestionApi uses the app URL's advisory module, built lazily and then served from the
     * registry like the other cached providers.
     */
    SuggestionApi provideAdvisoryApi(OkHttpClient okHttpClient, CnetworkConverterFactory cnetworkConverterFactory) {
        SuggestionApi suggestion = get(SuggestionApi.class);
        if (null == suggestion) {
            suggestion = new Retrofit.Builder()
                    .baseUrl(AppConfig.getAppUrl() + "/advisory/")
                    .addConverterFactory(cnetworkConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(SuggestionApi.class);
            put(suggestion, SuggestionApi.class);
        }

        return suggestion;
    }
}
