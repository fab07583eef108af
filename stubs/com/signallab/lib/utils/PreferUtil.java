// Stand-in for the VPN library's preference utilities; a null file name is "signal_prefs".
package com.signallab.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferUtil {
    public static SharedPreferences prefs(Context ctx, String file) {
        return ctx.getSharedPreferences(file == null ? "signal_prefs" : file, Context.MODE_PRIVATE);
    }

    public static void saveBooleanValue(Context ctx, String file, String key, boolean value) {
        prefs(ctx, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(Context ctx, String file, String key, boolean def) {
        return prefs(ctx, file).getBoolean(key, def);
    }

    public static void saveLongValue(Context ctx, String file, String key, long value) {
        prefs(ctx, file).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context ctx, String file, String key, long def) {
        return prefs(ctx, file).getLong(key, def);
    }

    public static void saveIntValue(Context ctx, String file, String key, int value) {
        prefs(ctx, file).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context ctx, String file, String key, int def) {
        return prefs(ctx, file).getInt(key, def);
    }

    // A copy, or null when never saved
    public static Set<String> getSet(Context ctx, String file, String key) {
        Set<String> set = prefs(ctx, file).getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public static void saveSet(Context ctx, String file, String key, Set<String> set) {
        prefs(ctx, file).edit().putStringSet(key, new HashSet<>(set)).apply();
    }
}
