/*
 * Keeps one SharedPreferences reader per file name in a static map of soft references, so repeated
 * getInstance calls for the same tag reuse one object until the garbage collector clears it. The
 * one-argument getInstance passes a null tag, which getFileName turns into the default file.
 * getValue chooses the typed SharedPreferences getter from the runtime class of the default value.
 */
package com.torsano.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 SharedPreferences 中保存的偏好
 */
public class PreferenceStore {
	/**
	 * Keyed by the resolved file name, not the raw tag; entries are read and written only under
	 * the class lock in getInstance.
	 */
	private static Map<String, SoftReference<PreferenceStore>> instances = new HashMap<String, SoftReference<PreferenceStore>>();
	/**
	 * Stays null when the constructor gets a null context, and getValue then returns null for
	 * every key.
	 */
	private SharedPreferences prefs;

	private PreferenceStore(Context context, String tag) {
		if (context != null) {
			prefs = context.getSharedPreferences(getFileName(context, tag),
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * 获取默认的实例
	 * 
	 * @param context
	 * @return
	 */
	public static PreferenceStore getInstance(Context context) {
		return getInstance(context, null);
	}

	private static String getFileName(Context context, String tag) {
		// A null or empty tag maps to the default file "torsano", so both share one instance.
		return TextUtils.isEmpty(tag) ? "torsano" : tag;
	}

	/**
	 * 获取指定名称的实例
	 * 
	 * @param context
	 * @param tag
	 * @return
	 */
	public static PreferenceStore getInstance(Context context, String tag) {
		// Resolving before the lookup makes a null tag and "" hit the same cache entry.
		String fileName = getFileName(context, tag);
		// The class lock makes lookup and insert one step, so two threads asking for the same file
		// get the same instance.
		synchronized (PreferenceStore.class) {
			SoftReference<PreferenceStore> sr = instances == null ? null : instances
					.get(fileName);
			// A cleared soft reference returns null from get(), which is treated like a missing
			// entry and rebuilt below.
			PreferenceStore instance = sr == null ? null : sr.get();
			if (instance == null) {
				instance = new PreferenceStore(context, fileName);
				instances.put(fileName, new SoftReference<PreferenceStore>(instance));
			}

			return instance;
		}
	}

	/**
	 * 根据默认值返回相应值
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Object getValue(String key, Object defaultValue) {
		// Result stays null when prefs is null, when defaultValue is null, or when its type is not
		// listed, e.g. a Double; getValue("n", 0) autoboxes 0 to Integer and uses getInt.
		Object result = null;
		if (prefs != null) {
			if (defaultValue instanceof String) {
				result = prefs.getString(key, (String) defaultValue);
			} else if (defaultValue instanceof Integer) {
				result = prefs.getInt(key, (Integer) defaultValue);
			} else if (defaultValue instanceof Boolean) {
				result = prefs.getBoolean(key, (Boolean) defaultValue);
			} else if (defaultValue instanceof Float) {
				result = prefs.getFloat(key, (Float) defaultValue);
			} else if (defaultValue instanceof Long) {
				result = prefs.getLong(key, (Long) defaultValue);
			}
		}
		return result;
	}
}
