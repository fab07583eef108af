/*
 * Holds the ad unit ids and interstitial pacing as static fields shared by every screen, and wraps
 * one private preferences file for the fetched settings. shouldShowInterstitial combines the
 * per-process show count with the actions counted since the last show; callers update those
 * counters. The instance methods read and write the ad_config file, and getInstance only returns
 * whatever was stored in instance.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings shared by every screen (ids, interstitial counters and limits) and the private
 * storage that keeps the fetched settings between starts.
 */
public class AdConfig {
    public static AdConfig instance;

    // Ids stay "" until the server's values are copied in with the override on.
    public static String appOpenId = "", appOpenSplashId = "", interstitialId = "", nativeId = "",
            nativeBannerId = "", bannerBigId = "", mainActBanner = "", saveActBanner = "",
            disconnectActBanner = "", connectActBanner = "", appListActBanner = "",
            exitDialogBanner = "", disconnectDialogBanner = "", mainActBannerBig = "";

    // Interstitials shown in this process, and actions since the last one.
    public static int showCount, interstitialCounter;
    /**
     * These defaults match getInt's fallbacks for the gap and maximum keys.
     */
    public static int gapBetweenInterstitials = 2, maxInterstitialShows = 3;
    // False until the first interstitial shows, so the first action makes one due at once.
    public static boolean counterEnabled;
    public static boolean isSplashLoaded, firstTime;
    // The rate dialog was dismissed; it is not offered again in this process.
    public static boolean dialogDismissed;

    public final SharedPreferences prefs;

    public AdConfig(Context context) {
        // Every accessor uses this one file; their Context parameters are not used.
        prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public static boolean shouldShowInterstitial() {
        // Both limits must hold. With a gap of 2 and a maximum of 3, showCount 1 and
        // interstitialCounter 2 give true, while showCount 3 gives false whatever the counter.
        return showCount < maxInterstitialShows && interstitialCounter >= gapBetweenInterstitials;
    }

    public void putString(Context context, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(Context context, String key) {
        // A missing string reads as "", the same value the static ids start with.
        return prefs.getString(key, "");
    }

    // Unchanged numbers are never stored, so a missing key gives AdsConfig's default.
    public int getInt(Context context, String key) {
        // The fallback comes from a switch on the key: a missing ginter_CountDownTimer reads 5000,
        // and any key not listed reads 0.
        return prefs.getInt(key, switch (key) {
            case "ginter_gapbetweentwointer" -> 2;
            case "ginter_max_inter_ads_show" -> 3;
            case "ginter_CountDownTimer" -> 5000;
            default -> 0;
        });
    }

    public boolean getBoolean(Context context, String key) {
        return prefs.getBoolean(key, false);
    }
}
