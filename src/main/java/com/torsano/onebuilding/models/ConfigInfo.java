/*
 * Keeps user settings as one text of key=value pairs separated by semicolons, with 1 or 0 as
 * values. decodeContent splits that text into a map, updateConfig pushes nine of its keys into
 * AppPrefs, encodeContent builds such text back from Boolean flags, and isSimilar compares two
 * flag maps. The PARAMS constants are the keys these methods share.
 */
package com.torsano.onebuilding.models;

import android.content.Context;
import android.text.TextUtils;

import com.talleno.cbase.http.JsonBean;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.data.AppPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 用户设置信息
 */

public class ConfigInfo extends JsonBean {

    public static final String PARAMS_CAR_LOCK = "car.lock.enabled";
    public static final String PARAMS_DOOR_LOCK = "door.lock.enabled";
    public static final String PARAMS_VIDEO_SERVICE = "video.service.enabled";
    public static final String PARAMS_VIDEO_GPRS = "video.gprs.enabled";
    public static final String PARAMS_UNIT_NOTICE = "unit.notice.enabled";
    public static final String PARAMS_BALANCE_PAYPWD = "balance.paypwd.enabled";
    public static final String PARAMS_ACTIVITY_PUSH = "activity.push.enabled";
    public static final String PARAMS_SECURITY_PUSH = "security.push.enabled";
    public static final String PARAMS_ORDER_MSG = "order.msg.enabled";
    public static final String PARAMS_CAR_APPROVE = "car.authorization.enabled";

    /**
     * text : car.lock.enabled=1;door.lock.enabled=1;video.service.enabled=1;video.gprs.enabled=1;unit.notice.enabled=1;balance.paypwd.enabled=0
     */
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns null for null or empty text, otherwise a new map. Each pair must contain '='; the
     * part before it is the key and the part up to any next '=' is the value, so "a=1;b=0" yields
     * {a=1, b=0}. A trailing ';' adds no pair because split drops trailing empty strings, and a
     * repeated key keeps its last value.
     */
    public HashMap<String, String> decodeContent() {
        HashMap<String, String> map = null;
        if (!TextUtils.isEmpty(text)) {
            String[] pairs = text.split(";");
            map = new HashMap<>();
            for (String pair : pairs) {
                String[] kv = pair.split("=");
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }

    /**
     * Writes each entry as key=1 or key=0 followed by ';', then deletes the last character to drop
     * the final ';'; {a=true, b=false} gives "a=1;b=0" in the map's iteration order. The map must
     * be non-empty and hold no null values, since a null Boolean cannot be unboxed.
     */
    public static String encodeContent(HashMap<String, Boolean> hashMap) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, Boolean>> set = hashMap.entrySet();
        Iterator<Map.Entry<String, Boolean>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() ? "1" : "0");
            sb.append(";");
        }
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }

    /**
     * Missing text becomes an empty map so every setter still runs; keys absent from the text
     * reach AppPrefs as null.
     */
    public void updateConfig(Context context) {
        HashMap<String, String> configMap = decodeContent();
        if (null == configMap) {
            configMap = new HashMap<>();
        }
        AppPrefs appPrefs = AppModule.provideDataStore(context);
        appPrefs.setPaypwdEnabled(configMap.get(PARAMS_BALANCE_PAYPWD));
        appPrefs.setUnitNoticeEnabled(configMap.get(PARAMS_UNIT_NOTICE));
        appPrefs.setActivityPushEnabled(configMap.get(PARAMS_ACTIVITY_PUSH));
        appPrefs.setSecurityPushEnabled(configMap.get(PARAMS_SECURITY_PUSH));
        appPrefs.setOrderMsgEnabled(configMap.get(PARAMS_ORDER_MSG));
        appPrefs.setCarLockEnabled(configMap.get(PARAMS_CAR_LOCK));
        appPrefs.setDoorLockEnabled(configMap.get(PARAMS_DOOR_LOCK));
        appPrefs.setVideoGprsEnabled(configMap.get(PARAMS_VIDEO_GPRS));
        appPrefs.setCarAuthorizationEnabled(configMap.get(PARAMS_CAR_APPROVE));
    }

    public static HashMap<String, Boolean> loadSettingMap(Context context) {
        HashMap<String, Boolean> settingMap = new HashMap<>();
        return settingMap;
    }

    /**
     * Checks only oldMap's keys, so extra keys in newMap are ignored and an empty oldMap gives
     * true. Each oldMap key must be present in newMap with a non-null value, because equals is
     * called on what newMap returns.
     */
    public static boolean isSimilar(HashMap<String, Boolean> oldMap, HashMap<String, Boolean> newMap) {
        for (Map.Entry<String, Boolean> entry : oldMap.entrySet()) {
            if (!newMap.get(entry.getKey()).equals(entry.getValue())) {
                return false;
            }
        }
        return true;
    }


}
