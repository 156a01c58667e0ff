/*
 * Reads and writes key-value settings in one private SharedPreferences file, so every caller of
 * these helpers shares the same store. Each put method opens an editor, writes one key and commits
 * synchronously, returning whether the write reached storage. Each get method reads with a
 * fallback, and the shorter overloads fall back to null, false or 0.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvono.huabei.app.SkiboardApplication;

/**
 * SharedPreferences读写工具。缺省值：String为null，boolean为false，数字为0
 */
public class PreferencesUtils {

    /**
     * Name of the backing file; changing it makes values stored under the old name unreachable
     * through these helpers.
     */
    public static final String PREFERENCE_NAME = "huabei_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. The store is requested from the given context
        // on every call, not held in a field here.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() blocks the calling thread until the write finishes and returns false if it
        // failed, which is why every put method returns a boolean.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    /**
     * 使用应用的Context
     */
    public static int getInt(String key, int defaultValue) {
        // Uses the application-wide context, so code without a Context can still read an int.
        return getInt(SkiboardApplication.getContext(), key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // A key never written yields 0. A key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        return getPreferences(context).getLong(key, 0);
    }

    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
