/*
 * Resolves host addresses per environment by looking up string resources whose names are the
 * stored environment key, an underscore, then a host type. The op host is a fixed string that does
 * not vary by environment.
 */
package com.talleno.host.storage;

import android.content.Context;
import android.text.TextUtils;

import com.talleno.host.HostEnv;

public class HostUrls {

    /**
     * 默认地址
     */
    public static String getDefaultHost() {
        return getHostByKey("pre_default_host");
    }

    /**
     * 默认物业地址
     */
    public static String getDefaultPropertyHost() {
        return getHostByKey("pre_default_property_host");
    }

    /**
     * 第三方接口主机地址
     */
    public static String getOpHost() {
        return "http://op.juhe.cn";
    }

    /**
     * IpInfo主机地址
     */
    public static String getIpInfoHost() {
        return getHostByKey("pref_default_host_ipinfo");
    }

    /**
     * 出入信息主机地址
     */
    public static String getDoorStatisticHost() {
        return getHostByKey("pref_default_host_door_statistic");
    }

    /**
     * 通过环境与类型获取HostUrl
     */
    private static String getHostByKey(String type) {
        // With environment "test" and type "pre_default_host", the looked-up name is
        // "test_pre_default_host"; the appended underscore means env is never empty on this path.
        String env = HostPrefs.getEnvironment() + "_";
        return getStringResource(type, env);
    }

    /**
     * 按名称查找字符串资源，env不为空时作为前缀
     */
    private static String getStringResource(String type, String env) {
        String result = null;
        try {
            Context context = HostEnv.getContext();
            String mkey = TextUtils.isEmpty(env) ? type : (env + type);
            int id = context.getResources().getIdentifier(mkey, "string", context.getPackageName());
            // An unknown name gives id 0 and getString then throws, so a missing resource makes
            // this method return null instead of failing.
            result = context.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
