/*
 * Builds the base URLs of the remote services by joining hosts and module paths read from
 * HostConfig. It also applies server-sent config items that overwrite those stored values. init
 * must run first: it keeps the Application used for package data and initializes HostEnv, from
 * which HostConfig takes its key prefix and defaults. registerServices and applyConfigJson both
 * lead into applyConfigItem, which filters an item by status, mode and minimum version, parses its
 * payload and routes host and module path to the setters for its service name. The URLs are
 * rebuilt on every call, so a stored change shows in the next getter call.
 */
package com.talleno.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talleno.config.prefs.model.ConfigItem;
import com.talleno.config.prefs.model.ConfigPayload;
import com.talleno.config.prefs.HostConfig;
import com.talleno.host.HostEnv;

import java.util.List;

public class AppConfig {

    /**
     * Set only by init. getWeatherKey dereferences it outside any matching catch, so it needs init
     * first; in applyConfigItem a missing application only makes the version check fail and be
     * skipped.
     */
    private static Application application;

    public static void init(Application application){
        AppConfig.application = application;
        HostEnv.init(application);
    }

    /**
     * Joins host, module path and suffix with slashes: with host H and no stored module path, the
     * result is H/yihao01-app-api/app, using HostConfig's literal default.
     */
    public static String getAppUrl() {
        return  HostConfig.getAppHost() + "/" + HostConfig.getAppApiModulePath() + "/app";
    }


    public static String getMainUrl() {
        return  HostConfig.getAppHost() + "/" + HostConfig.getAppApiModulePath() + "/main";
    }

    public static String getPropertyAppUrl() {
        return HostConfig.getPropertyHost() + "/" +  HostConfig.getPropertyModulePath() + "/app";
    }

    /**
     * The trailing slash lets callers append a resource name directly.
     */
    public static String getAdActivityUrl() {
        return  HostConfig.getAppHost() + "/" + HostConfig.getAppApiModulePath() + "/adActivity/";
    }

    public static String getHostUrl() {
        return HostConfig.getAppHost() + "";
    }

    /**
     * Returns the host alone; the dhome module path that SERVICE_NAME_DHOME can store is not
     * joined here.
     */
    public static String getDhomeHost() {
        return HostConfig.getDhomeHostValue();
    }

    public static String getAppApiHost() {
        return HostConfig.getAppHost();
    }

    /**
     * Gives the same result as getPropertyRootUrl: the property host and module path with no
     * suffix.
     */
    public static String getPropertyUrl() {
        return HostConfig.getPropertyHost() + "/" +  HostConfig.getPropertyModulePath();
    }

    public static String getWeatherHost() {
        return HostConfig.getWeatherHost();
    }

    /**
     * Pairs the IP-info host with the ip_inno module path; SERVICE_NAME_IP_INNO can set both.
     */
    public static String getIpInnoAppUrl() {
        return HostConfig.getIpInfoHost() + "/" +  HostConfig.getIpInnoModulePath() + "/app";
    }

    public static String getWeatherKey() {
        String ret=null;
        try {
            // Reads a string from the app's manifest meta-data. It returns null if the package
            // lookup fails or the key is absent from the bundle.
            ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getString("JUHE_WEATHER_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getPropertyRootUrl() {
        return HostConfig.getPropertyHost() + "/" +  HostConfig.getPropertyModulePath();
    }

    public static String getDoorStatisticHost() {
        return HostConfig.getDoorStatisticHost();
    }

    public static String getAppModuleUrl() {
        return HostConfig.getAppHost() + "/" +  HostConfig.getAppApiModulePath();
    }

    /**
     * The React Native pass-through requests carry their module path themselves, so their base is
     * the app host.
     */
    public static String getNativeServiceUrl() {
        return HostConfig.getAppHost();
    }

    /**
     * The pay-password control service is a module of the app API.
     */
    public static String getControlUrl() {
        return getAppUrl();
    }

    /**
     * The life services (visitor cars) are a module of the app API.
     */
    public static String getLifeHostUrl() {
        return getAppUrl();
    }


    /**
     * 将 {@link ConfigItem} 对象中的 {@link ConfigPayload} 字段解析后用于处理
     * @param configs 配置列表
     */
    public static void registerServices(List<ConfigItem> configs) {
        // A null or empty list does nothing. Items are applied in list order, so when two items
        // target the same service, the later item's non-empty values win.
        if(configs==null||configs.size()<1) return;
        for (ConfigItem config:configs){
            applyConfigItem(config);
        }
    }

    /**
     * 解析json字符串用于处理
     * @param configStr 配置 json
     * @return 是否解析成功
     */
    public static boolean applyConfigJson(String configStr){
        // Returns false for null or empty text without touching stored values.
        if(TextUtils.isEmpty(configStr)) return false;
        try {
            // Returns true once Gson parses the text, even if applyConfigItem then skips the item;
            // the JSON literal null parses to null and also returns true. A parse error, or an
            // exception thrown while applying, returns false.
            ConfigItem config = new Gson().fromJson(configStr, ConfigItem.class);
            applyConfigItem(config);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void applyConfigItem(ConfigItem config) {
        // An item needs content, because the payload is parsed from it below.
        if (config == null || config.getContent() == null) return;

        // 不启用
        if (config.getStatus() != 0) return;

        // Only status 0 gets past the check above, and mode 2 is dropped here; every other mode
        // continues.
        if (config.getMode() == 2) return;

        int versionCode;
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

            // minVersion is compared to the installed versionCode by deleting every dot and
            // reading the rest as a decimal number. For example, "1.2.3" becomes 123: an app with
            // versionCode 120 skips the item, and one with 123 or more applies it. An empty or
            // null minVersion sets no limit.
            String configVersion = config.getMinVersion();
            if (!TextUtils.isEmpty(configVersion)) {
                String replaceAllConfigVersion;
                if (configVersion.indexOf(".") > -1) {
                    replaceAllConfigVersion = configVersion.replace(".", "");
                } else {
                    replaceAllConfigVersion = configVersion;
                }

                int configVersionCode = Integer.parseInt(replaceAllConfigVersion, 10);
                // 如果 App versionCode 小于配置限定 versionCode ，不启用
                if (versionCode < configVersionCode) return;
            }
        } catch (Exception e) {
            // Any exception in the version check, such as a minVersion that is still not a number
            // after the dots are removed, is printed and the check is skipped, so the item is
            // still applied.
            e.printStackTrace();
        }

        ConfigPayload payload;
        try {
            // content is itself a JSON string holding the host and module path; if it does not
            // parse, the item is dropped.
            payload = new Gson().fromJson(config.getContent(), ConfigPayload.class);
        } catch (Exception e) {
            e.printStackTrace();
            payload = null;
        }

        if (payload == null) return;

        // An empty or null host or path leaves the stored value as it was, so a payload can change
        // one without the other.
        String host = payload.getHost();
        String modulePath = payload.getModulePath();
        String serviceName = config.getServiceName();

        // serviceName must not be null, because a switch on a null String throws
        // NullPointerException. A name that matches no case changes nothing.
        switch (serviceName) {
            // Writes the statistic host and module path.
            case "SERVICE_NAME_BIGDATA_LOG":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setStatisticHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setStatisticModulePath(modulePath);
                }
                break;
            // Affects every getter above that is built on the app host or the app API module path,
            // including getNativeServiceUrl, getControlUrl and getLifeHostUrl.
            case "SERVICE_NAME_APP_API":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setAppHost(host);
                }

                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setAppApiModulePath(modulePath);
                }
                break;


            // Sets the property host and path that getPropertyAppUrl, getPropertyUrl and
            // getPropertyRootUrl read.
            case "SERVICE_NAME_SWITCH_API":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setPropertyHost(host);
                }

                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setPropertyModulePath(modulePath);
                }


                break;
            case "SERVICE_NAME_DHOME":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setDhomeHost(host);
                }

                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setDhomeModulePath(modulePath);
                }
                break;
            // Sets the host that getWeatherHost returns.
            case "SERVICE_NAME_WEATHER":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setWeatherHost(host);
                }

                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setWeatherModulePath(modulePath);
                }
                break;
            case "SERVICE_NAME_APP_REPORT":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setAppReportHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setAppReportModulePath(modulePath);
                }
                break;
            case "SERVICE_NAME_MAPI":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setAppMapiHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setAppMapiModulePath(modulePath);
                }
                break;
            // The host goes to the door statistic key that getDoorStatisticHost reads, and the
            // path goes to the open-door module path.
            case "SERVICE_NAME_APP_OPEN_DOOR":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setDoorStatisticHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setAppOpenDoorModulePath(modulePath);
                }
                break;
            case "SERVICE_NAME_APP_PAYMENT":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setPayForClientHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setAppPaymentModulePath(modulePath);
                }
                break;
            case "SERVICE_NAME_IP_INNO":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setIpInfoHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setIpInnoModulePath(modulePath);
                }
                break;
            // The three talkback services take only a host; a module path in their payload is
            // ignored.
            case "SERVICE_NAME_TALKBACK_VOIP":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setTalkbackVoipHost(host);
                }
                break;
            case "SERVICE_NAME_TALKBACK_P2P":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setTalkbackP2pHost(host);
                }
                break;
            case "SERVICE_NAME_TALKBACK_PHONE":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setTalkbackPhoneHost(host);
                }
                break;
            case "SERVICE_NAME_FACE_RECOGNITION":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setFaceRecognitionHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setFaceRecognitionModulePath(modulePath);
                }
                break;
            case "SERVICE_NAME_ORVIBO":
                if (!TextUtils.isEmpty(host)) {
                    HostConfig.setOrviboHost(host);
                }
                if (!TextUtils.isEmpty(modulePath)) {
                    HostConfig.setOrviboModulePath(modulePath);
                }
                break;
        }
    }


}
