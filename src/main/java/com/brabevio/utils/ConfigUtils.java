/*
 * Keeps one private preferences file, named "config", as a process-wide key-value store. init must
 * run before any get, put or removeAll, because sp is null until then. A later init replaces the
 * store.
 */
package com.brabevio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置：登录信息等存在 SharedPreferences 中，EyeApplication 启动时给出 Context
 */
public class ConfigUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void put(String key, String value) {
        // commit writes synchronously, so the value is on disk by the time put returns.
        sp.edit().putString(key, value).commit();
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public static void removeAll() {
        sp.edit().clear().commit();
    }
}
