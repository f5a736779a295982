/*
 * Reads and writes string values by key, and fetches the preferences from the App instance on
 * every call. put saves asynchronously through apply.
 */
package com.melvavex.kristianhlabu.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvavex.kristianhlabu.App;

/**
 * The app's settings, kept as strings in its SharedPreferences.
 */
public class PrefUtil {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("kristian_hla_bu", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolVal(String key, boolean defaultValue) {
        String value = get(key, null);
        // A missing key gives the default, but any stored text other than "true" (in any letter
        // case) gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
