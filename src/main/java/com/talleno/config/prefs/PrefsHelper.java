/*
 * Wraps one private SharedPreferences file in a lazily created singleton and offers put and get
 * helpers that choose the SharedPreferences call from the runtime type of the value or default.
 * The file is opened with HostEnv's context on the first call to put, getValue or getInstance, so
 * that context must be ready by then. Writes go through ApplyCompat, which uses apply when it can
 * and commit otherwise.
 */
package com.talleno.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.talleno.host.HostEnv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 存取工具类
 */
public class PrefsHelper {

    private static PrefsHelper instance;

    private final String prefsName;

    private SharedPreferences prefs;


    private PrefsHelper() {
        prefsName = "com.torsano.config";
        prefs = HostEnv.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance() {
        // The outer test skips the lock once the instance exists. The inner test keeps two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 功能描述：保存数据的方法，根据它们不同的类型，调用不同的保存方法
     */
    public static void put(String key, Object object) {

        SharedPreferences.Editor editor = getInstance().prefs.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text: a Double 1.5 becomes "1.5" and reads back only with
            // a String default. A null value fails here on toString.
            editor.putString(key, object.toString());
        }

        //用到了一个兼容低版本的apply方法的一个工具类，防止apply方法不存在的问题
        ApplyCompat.applyOrCommit(editor);
    }


    /**
     * 功能描述：根据默认值的类型获取数据，类型不支持时返回 null
     */
    public static Object getValue(String key, Object defaultObject) {
        SharedPreferences sp = getInstance().prefs;
        if (defaultObject instanceof String) {
            // If the stored value has a different type from the default, SharedPreferences throws
            // ClassCastException.
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default, or an unsupported type such as Double, returns null without reading the
        // file.
        return null;
    }

    /**
     * 用于保存偏好数据的方式
     */
    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used; the field is null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // fall through
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // fall through
            }
            // Reached when apply was not found or its reflective call threw one of the caught
            // exceptions; commit writes synchronously.
            editor.commit();
        }
    }
}
