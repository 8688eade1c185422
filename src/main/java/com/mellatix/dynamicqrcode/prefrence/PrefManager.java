/*
 * Wraps one SharedPreferences file, opened in private mode and looked up again by name on every
 * call. Callers pass any Context and one of the public key constants. Each key must be read with
 * the getter of the type it was saved with, since SharedPreferences throws ClassCastException on a
 * type mismatch. Writes use apply, so they reach memory at once and disk later.
 */
package com.mellatix.dynamicqrcode.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's single SharedPreferences file. Unset keys read as "", 0 or false.
 */
public class PrefManager {
    /**
     * Renaming this opens a different file, and every saved setting would then read as unset.
     */
    private static final String PREF_NAME = "counting_scale_pref";

    /**
     * ServersTest reads PREF_SERVER_PORT and PREF_WEBSOCKET_PORT back to check that refused input
     * was not saved.
     */
    public static final String PREF_READING_COUNT = "reading_count";
    public static final String PREF_SERVER_IP = "server_ip";
    public static final String PREF_SERVER_PORT = "server_port";
    public static final String PREF_AUTO_CONNECT = "auto_connect";
    public static final String PREF_WEBSOCKET_IP = "websocket_ip";
    public static final String PREF_WEBSOCKET_PORT = "websocket_port";
    public static final String PREF_WEBSOCKET_AUTO_START = "websocket_auto_start";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key) {
        // An unset or empty saved string both give "", so callers cannot tell them apart.
        return getPreferences(context).getString(key, "");
    }

    public static void savePref(Context context, String key, String value) {
        // apply() returns before the disk write finishes; a read right after still sees the new
        // value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getIntPref(Context context, String key) {
        // A saved 0 and an unset key give the same result.
        return getPreferences(context).getInt(key, 0);
    }

    public static void saveIntPref(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        // Unset reads as false, so auto-connect and auto-start stay off until saved.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void saveBoolPref(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
