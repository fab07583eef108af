/*
 * Turns a decrypted ad-configuration JSON string into static ad unit IDs and interstitial
 * settings. parseAdsData walks every "config" entry of every "data" element, keeps each recognised
 * key's value in a matching static field, and hands it to AdConfig.getInstance() under the same
 * key with activity as the context, so activity must be set first. After the loop, if Override_id
 * ended up true, the parsed values are copied into AdConfig's static fields and
 * MainActivity.showExitAd. cancelTimeout stops the pending timeoutTask on the shared handler;
 * parseAdsData calls it once per data element, and AdsKeyCallback calls it on error replies and
 * failures.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import config.AdConfig;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsConfig {
    public static Activity activity;
    public static AdsKeyService api;
    /**
     * new Handler() binds to the Looper of whichever thread first initialises this class, so that
     * thread must have a Looper or class initialisation fails.
     */
    public static final Handler handler = new Handler();
    /**
     * Only read here to suffix analytics event names, so a value of 3 gives
     * GETADSKEY_LOADDATA_SUCESSTIME_3.
     */
    public static int loadTime = 0;
    /**
     * Assigned outside this class; cancelTimeout does nothing while it is null.
     */
    public static Runnable timeoutTask;
    /**
     * Starts true, and only cancelTimeout sets it to false; nothing here sets it back.
     */
    public static boolean timeoutEnabled = true;
    public static String logTag = AdsConfig.class.getName();

    /**
     * Last value received for each key. Each starts null, so the first received value always
     * differs and is passed on, while a later identical value is not passed again.
     */
    public static String appOpenId;
    public static String appOpenSplashId;
    public static String interstitialId;
    public static String nativeId;
    public static String nativeBannerId;

    public static String bannerBigId;
    public static String googleBannerBig;
    public static String saveActBanner;
    public static String disconnectActBanner;
    public static String connectActBanner;
    public static String appListActBanner;
    public static String exitDialogBanner;
    public static String disconnectDialogBanner;
    public static String mainActBannerBig;
    public static String mainActBanner;
    /**
     * Static, so a true value from an earlier parse stays true when a later response leaves out
     * Override_id.
     */
    public static boolean overrideEnabled = false;


    /**
     * Defaults used until a response carries the matching ginter_ key; each is replaced only when
     * the parsed number differs.
     */
    public static int gapBetweenInterstitials = 2;
    public static int maxInterstitialShows = 3;
    public static int countDownTimer = 5000;
    public static boolean firstTime = false;
    public static boolean exitInterShow = false;

    /**
     * Expects JSON shaped as {"data":[{"config":[{"key":...,"value":...}]}]}. Keys match exactly
     * and case-sensitively, and unknown keys are only logged. A missing data, config, key or value
     * member throws JSONException, which ends the whole parse in the catch below, so fields
     * assigned before that point keep their new values and the override copy is skipped. A
     * non-numeric value for a ginter_ key throws NumberFormatException, which is not caught here
     * and leaves this method.
     */
    public static void parseAdsData(String jobj) {

        try {
            JSONObject results = new JSONObject(jobj);
            JSONArray jsonArray = results.getJSONArray("data");
            Log.e(logTag, "LoadAdsData:33333:: " + System.currentTimeMillis());
            // Each data element is handled in full, including the first-load flag, the logging and
            // the timeout cancel; with an empty data array none of that runs and cancelTimeout is
            // never called from here.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.getJSONObject(i);
                JSONArray configArray = dataObject.getJSONArray("config");
                int configArrayLength = configArray.length();

                for (int configCount = 0; configCount < configArrayLength; configCount++) {
                    JSONObject configObject = configArray.getJSONObject(configCount);

                    String key = configObject.getString("key");
                    String adsvalue = configObject.getString("value");
                    Log.e("TAG", "getdata: " + key);
                    Log.e("TAG", "adsvalue: " + adsvalue);

                    // Boolean.parseBoolean yields true only for "true" in any letter case, so a
                    // value of "1" or "yes" turns the override off.
                    if (key.equals("Override_id")) {
                        if (adsvalue != null) {
                            overrideEnabled = Boolean.parseBoolean(configObject.getString("value"));
                            AdConfig.getInstance().putBoolean(activity, "Override_id", overrideEnabled);
                        }
                    }

                    else if (key.equals("google_appopen")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            // Example: with appOpenId still null and a value of "x",
                            // !"x".equals(null) is true, so the field is set and passed on; a
                            // second "x" later is skipped.
                            if (!newAds.equals(appOpenId)) {
                                appOpenId = newAds;
                                AdConfig.getInstance().putString(activity, "google_appopen", appOpenId);
                            }
                        }
                    }

                    else if (key.equals("google_appopensplash")) {
                        if (adsvalue != null) {
                            String value = "";
                            String newAds = value + configObject.getString("value");
                            if (!newAds.equals(appOpenSplashId)) {
                                appOpenSplashId = newAds;
                                AdConfig.getInstance().putString(activity, "google_appopensplash", appOpenSplashId);
                            }
                        }
                    }

                    else if (key.equals("google_interstitial")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(interstitialId)) {
                                interstitialId = newAds;
                                AdConfig.getInstance().putString(activity, "google_interstitial", interstitialId);
                            }
                        }
                    }

                    else if (key.equals("google_banner_Big")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(googleBannerBig)) {
                                googleBannerBig = newAds;
                                AdConfig.getInstance().putString(activity, "google_banner_Big", googleBannerBig);
                            }
                        }
                    }

                    else if (key.equals("banner_saeveract")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(saveActBanner)) {
                                saveActBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_saeveract", saveActBanner);
                            }
                        }
                    }

                    else if (key.equals("banner_diconectAct")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(disconnectActBanner)) {
                                disconnectActBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_diconectAct", disconnectActBanner);
                            }
                        }
                    }

                    else if (key.equals("banner_connectAct")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(connectActBanner)) {
                                connectActBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_connectAct", connectActBanner);
                            }
                        }
                    }

                    else if (key.equals("banner_applistAct")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(appListActBanner)) {
                                appListActBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_applistAct", appListActBanner);
                            }
                        }
                    }

                    else if (key.equals("banner_exite_dialog")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(exitDialogBanner)) {
                                exitDialogBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_exite_dialog", exitDialogBanner);
                            }
                        }
                    }

                    else if (key.equals("banner_DisCon_dialog")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(disconnectDialogBanner)) {
                                disconnectDialogBanner = newAds;
                                AdConfig.getInstance().putString(activity, "banner_DisCon_dialog", disconnectDialogBanner);
                            }
                        }
                    }

                    else if (key.equals("bannerBig_mainAct")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(mainActBannerBig)) {
                                mainActBannerBig = newAds;
                                AdConfig.getInstance().putString(activity, "bannerBig_mainAct", mainActBannerBig);
                            }
                        }
                    }

                    else if (key.equals("google_native")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(nativeId)) {
                                nativeId = newAds;
                                AdConfig.getInstance().putString(activity, "google_native", nativeId);
                            }
                        }
                    }

                    else if (key.equals("google_native_banner")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(nativeBannerId)) {
                                nativeBannerId = newAds;
                                AdConfig.getInstance().putString(activity, "google_native_banner", nativeBannerId);
                            }
                        }
                    }

                    // Unreachable: "google_banner_Big" is already matched by an earlier branch.
                    else if (key.equals("google_banner_Big")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(bannerBigId)) {
                                bannerBigId = newAds;
                                AdConfig.getInstance().putString(activity, "google_banner_Big", bannerBigId);
                            }
                        }
                    }

                    else if (key.equals("google_banner_mainact")) {
                        if (adsvalue != null) {
                            String newAds = configObject.getString("value");
                            if (!newAds.equals(mainActBanner)) {
                                mainActBanner = newAds;
                                AdConfig.getInstance().putString(activity, "google_banner_mainact", mainActBanner);
                            }
                        }
                    }

                    else if (key.equals("ginter_gapbetweentwointer")) {
                        if (adsvalue != null) {
                            // Example: a value of "4" against the default 2 differs, so
                            // gapBetweenInterstitials becomes 4 and goes to putInt; a value of "2"
                            // would pass nothing.
                            int newAds = Integer.parseInt((configObject.getString("value")));
                            if (newAds != gapBetweenInterstitials) {
                                gapBetweenInterstitials = newAds;
                                AdConfig.getInstance().putInt(activity, "ginter_gapbetweentwointer", gapBetweenInterstitials);
                            }
                        }
                    }

                    else if (key.equals("ginter_max_inter_ads_show")) {
                        if (adsvalue != null) {
                            int newAds = Integer.parseInt((configObject.getString("value")));
                            if (newAds != maxInterstitialShows) {
                                maxInterstitialShows = newAds;
                                AdConfig.getInstance().putInt(activity, "ginter_max_inter_ads_show", maxInterstitialShows);
                            }
                        }
                    }

                    else if (key.equals("ginter_CountDownTimer")) {
                        if (adsvalue != null) {
                            int newAds = Integer.parseInt((configObject.getString("value")));
                            // countDownTimer is only handed to putInt here; the override block
                            // below does not copy it into AdConfig.
                            if (newAds != countDownTimer) {
                                countDownTimer = newAds;
                                AdConfig.getInstance().putInt(activity, "ginter_CountDownTimer", countDownTimer);
                            }
                        }
                    }

                    else if (key.equals("firsttime")) {
                        if (adsvalue != null) {
                            // Unlike the ID keys, the boolean keys are written on every
                            // occurrence, even when the value has not changed.
                            firstTime = Boolean.parseBoolean(configObject.getString("value"));
                            AdConfig.getInstance().putBoolean(activity, "firsttime", firstTime);

                        }
                    }

                    else if (key.equals("exite_inter_show_Bool")) {
                        if (adsvalue != null) {
                            exitInterShow = Boolean.parseBoolean(configObject.getString("value"));
                            AdConfig.getInstance().putBoolean(activity, "exite_inter_show_Bool", exitInterShow);
                        }
                    }

                }

                // Records that at least one data element has been parsed; set once and never
                // cleared here.
                if (!AdConfig.getInstance().getBoolean(activity, "firsttime_load")) {
                    AdConfig.getInstance().putBoolean(activity, "firsttime_load", true);
                }

                // These read AdConfig's fields, not this class's, so they show the values in
                // effect before the override copy below.
                Log.d(">>> GetKeyword", "google_appopen" + AdConfig.appOpenId);
                Log.d(">>> GetKeyword", "google_appopensplash" + AdConfig.appOpenSplashId);
                Log.d(">>> GetKeyword", "google_interstitial_newlogicee" + AdConfig.interstitialId);
                Log.d(">>> GetKeyword", "google_native" + AdConfig.nativeId);
                Log.d(">>> GetKeyword", "google_native_banner" + AdConfig.nativeBannerId);
                Log.d(">>> GetKeyword", "google_banner_Big" + AdConfig.bannerBigId);
                Log.d(">>> GetKeyword", "google_banner_mainact" + AdConfig.mainActBanner);
                Log.d(">>> GetKeyword", "banner_saeveract" + AdConfig.saveActBanner);
                Log.d(">>> GetKeyword", "banner_diconectAct" + AdConfig.disconnectActBanner);
                Log.d(">>> GetKeyword", "banner_connectAct" + AdConfig.connectActBanner);
                Log.d(">>> GetKeyword", "banner_applistAct" + AdConfig.appListActBanner);
                Log.d(">>> GetKeyword", "banner_exite_dialog" + AdConfig.exitDialogBanner);
                Log.d(">>> GetKeyword", "banner_DisCon_dialog" + AdConfig.disconnectDialogBanner);
                Log.d(">>> GetKeyword", "bannerBig_mainAct" + AdConfig.mainActBannerBig);
                Log.d(">>> GetKeyword", "ginter_gapbetweentwointer" + AdConfig.gapBetweenInterstitials);
                Log.d(">>> GetKeyword", "ginter_max_inter_ads_show" + AdConfig.maxInterstitialShows);
                Log.d(">>> GetKeyword", "firsttime" + AdConfig.firstTime);
                Log.d(">>> GetKeyword", "exite_inter_show_Bool" + MainActivity.showExitAd);


                Bundle bundle = new Bundle();
                // Example: with loadTime 7 the reported event name is
                // GETADSKEY_LOADDATA_SUCESSTIME_7.
                String s = "GETADSKEY_LOADDATA_SUCESSTIME_" + AdsConfig.loadTime;
                YandexMetrica.reportEvent(s);
                // Runs after every data element, so with several elements the first call cancels
                // the timeout and the later ones repeat the removal to no effect.
                AdsConfig.cancelTimeout();

            }
            Log.d(">>>>gatkey ? 2---", "A_Override_id         ----------- >----  " + overrideEnabled);
            // Checked once, after all data elements, using the final override value. When it is
            // false, AdConfig's own static fields stay in effect, and the parsed IDs live only in
            // this class and in what was handed to AdConfig.getInstance().
            if (overrideEnabled) {
                AdConfig.appOpenId = appOpenId;
                AdConfig.appOpenSplashId = appOpenSplashId;
                AdConfig.interstitialId = interstitialId;
                AdConfig.nativeId=nativeId;
                AdConfig.nativeBannerId=nativeBannerId;
                // The parsed "google_banner_Big" value is googleBannerBig; bannerBigId is never set.
                AdConfig.bannerBigId=googleBannerBig;
                AdConfig.mainActBanner=mainActBanner;
                AdConfig.saveActBanner=saveActBanner;
                AdConfig.disconnectActBanner=disconnectActBanner;
                AdConfig.connectActBanner=connectActBanner;
                AdConfig.appListActBanner=appListActBanner;
                AdConfig.exitDialogBanner=exitDialogBanner;
                AdConfig.disconnectDialogBanner=disconnectDialogBanner;
                AdConfig.mainActBannerBig=mainActBannerBig;
                AdConfig.gapBetweenInterstitials=gapBetweenInterstitials;
                AdConfig.maxInterstitialShows=maxInterstitialShows;
                AdConfig.firstTime=firstTime;
                // The exit-interstitial flag goes to MainActivity rather than AdConfig.
                MainActivity.showExitAd=exitInterShow;

                Log.d(">>> OverBoolean", "google_appopen" + AdConfig.appOpenId);
                Log.d(">>> OverBoolean", "google_appopensplash" + AdConfig.appOpenSplashId);
                Log.d(">>> OverBoolean", "google_interstitial_newlogicee" + AdConfig.interstitialId);
                Log.d(">>> OverBoolean", "google_native" + AdConfig.nativeId);
                Log.d(">>> OverBoolean", "google_native_banner" + AdConfig.nativeBannerId);
                Log.d(">>> OverBoolean", "google_banner_Big" + AdConfig.bannerBigId);
                Log.d(">>> OverBoolean", "google_banner_mainact" + AdConfig.mainActBanner);
                Log.d(">>> OverBoolean", "banner_saeveract" + AdConfig.saveActBanner);
                Log.d(">>> OverBoolean", "banner_diconectAct" + AdConfig.disconnectActBanner);
                Log.d(">>> OverBoolean", "banner_connectAct" + AdConfig.connectActBanner);
                Log.d(">>> OverBoolean", "banner_applistAct" + AdConfig.appListActBanner);
                Log.d(">>> OverBoolean", "banner_exite_dialog" + AdConfig.exitDialogBanner);
                Log.d(">>> OverBoolean", "banner_DisCon_dialog" + AdConfig.disconnectDialogBanner);
                Log.d(">>> OverBoolean", "bannerBig_mainAct" + AdConfig.mainActBannerBig);
                Log.d(">>> OverBoolean", "ginter_gapbetweentwointer" + AdConfig.gapBetweenInterstitials);
                Log.d(">>> OverBoolean", "ginter_max_inter_ads_show" + AdConfig.maxInterstitialShows);
                Log.d(">>> OverBoolean", "firsttime" + AdConfig.firstTime);
                Log.d(">>> OverBoolean", "exite_inter_show_Bool" + MainActivity.showExitAd);

            }

        } catch (JSONException e) {
            // Only the message is logged and the stack trace printed; the caller gets no signal
            // that parsing stopped early.
            Log.e(logTag, "getdata...........e ::: " + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Acts only when timeoutTask is set. It then clears timeoutEnabled and removes any pending
     * posts of that task from handler, and repeated calls are harmless because removing an absent
     * callback does nothing.
     */
    public static void cancelTimeout() {
        if (handler != null && timeoutTask != null) {
            timeoutEnabled = false;
            handler.removeCallbacks(timeoutTask);
        }
    }

}
