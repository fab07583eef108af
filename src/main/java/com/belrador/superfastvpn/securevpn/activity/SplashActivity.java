/*
 * Entry screen that resets the app-wide ad state, loads the cached ad settings and starts a remote
 * fetch of ad keys, while it shows a zoom animation. onCreate clears the interstitial counters in
 * AdConfig, builds a new SplashOpenAds, and copies stored values into AdsConfig. Only when the
 * stored override flag is set does it also copy them into AdConfig. It then posts an AdsLoadTask
 * to AdsConfig.handler and sends a Retrofit POST carrying the package name, whose result goes to
 * AdsKeyCallback. Two non-cancelable progress dialogs are built here. The Timer is cancelled in
 * onPause and replaced in onResume.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrador.superfastvpn.securevpn.Data.APIClient;
import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.app.AppContext;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.belrador.superfastvpn.securevpn.model.SplashOpenAds;
import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import config.AdConfig;

import d.h_2;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdsConfig;
import app.ads.AdsKeyCallback;
import app.ads.AdsKeyService;
import remote.AdsLoadTask;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends h_2 {
    /**
     * Both flags are set in onPause. onResume clears both, so wasPaused stays true only while the
     * activity is paused.
     */
    public boolean wasPaused;
    public boolean isPaused;

    public Dialog loadingDialog;

    public Dialog adDialog;

    public ProgressBar progressBar;
    public LinearLayout mainLayout;

    /**
     * A Timer cannot be reused after cancel(), so onPause cancels it and onResume creates a new
     * one.
     */
    public Timer timer;

    public SplashActivity() {
        new Handler();
        isPaused = false;
        wasPaused = false;
        timer = new Timer();
    }

    /**
     * super is not called, so back does not close the splash. It only resets AdHelper and drops
     * the pending splash interstitial.
     */
    @Override
    public void onBackPressed() {
        AdHelper.reset();
        SplashOpenAds.mInterstitialAd = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + elements[i].toString());
        }
        // With this flag off, SettingActivity's back handler sets interstitialCounter to
        // gapBetweenInterstitials instead of incrementing it.
        AdConfig.counterEnabled = false;

        AppOpenManagerNew.isShowingAd = true;
        SplashOpenAds.navigatedToMain = false;

        Log.d(">>>>----", "oncreat_Splash_Activity");
        YandexMetrica.reportEvent("oncreat_Splash_Activity");

        // Connectivity is only reported as an event. It does not change what onCreate does next.
        // Any exception leaves haveInternet false, which is reported as offline.
        boolean haveInternet = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            haveInternet = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (haveInternet) {
            Log.d(">>>>----", "net_connect_online");
            YandexMetrica.reportEvent("net_connect_online");

        } else {
            Log.d(">>>>----", "net_Notconnect_offline");
            YandexMetrica.reportEvent("net_Notconnect_offline");

        }
        AdConfig.isSplashLoaded = true;
        AdConfig.interstitialCounter = 0;
        AdConfig.showCount = 0;
        AdConfig.firstTime = false;
        // The field is set to null just above, so the check always passes and a new SplashOpenAds
        // is always built on the application context.
        SplashOpenAds.mInterstitialAd = null;
        SplashOpenAds.isShowingAd = false;
        if (SplashOpenAds.mInterstitialAd == null) {
            new SplashOpenAds(AppContext.sharedInstance);
        }


        // If "firsttime_load" was never stored as true, the cached settings are skipped and both
        // configs keep their current static values.
        boolean hasStoredSettings = AdConfig.getInstance().getBoolean(this, "firsttime_load");

        if (hasStoredSettings) {
            AdsConfig.overrideEnabled = AdConfig.getInstance().getBoolean(this, "Override_id");

            AdsConfig.appOpenId = AdConfig.getInstance().getString(this, "google_appopen");
            AdsConfig.appOpenSplashId = AdConfig.getInstance().getString(this, "google_appopensplash");
            AdsConfig.interstitialId = AdConfig.getInstance().getString(this, "google_interstitial");
            // googleBannerBig and bannerBigId both come from the same "google_banner_Big" key.
            AdsConfig.googleBannerBig= AdConfig.getInstance().getString(this, "google_banner_Big");
            AdsConfig.bannerBigId = AdConfig.getInstance().getString(this, "google_banner_Big");

            AdsConfig.nativeId = AdConfig.getInstance().getString(this, "google_native");
            AdsConfig.nativeBannerId = AdConfig.getInstance().getString(this, "google_native_banner");
            AdsConfig.mainActBanner = AdConfig.getInstance().getString(this, "google_banner_mainact");
            AdsConfig.saveActBanner = AdConfig.getInstance().getString(this, "banner_saeveract");
            AdsConfig.disconnectActBanner = AdConfig.getInstance().getString(this, "banner_diconectAct");
            AdsConfig.connectActBanner = AdConfig.getInstance().getString(this, "banner_connectAct");
            AdsConfig.appListActBanner = AdConfig.getInstance().getString(this, "banner_applistAct");
            AdsConfig.exitDialogBanner = AdConfig.getInstance().getString(this, "banner_exite_dialog");
            AdsConfig.disconnectDialogBanner = AdConfig.getInstance().getString(this, "banner_DisCon_dialog");
            AdsConfig.mainActBannerBig = AdConfig.getInstance().getString(this,"bannerBig_mainAct");

            AdsConfig.gapBetweenInterstitials = AdConfig.getInstance().getInt(this, "ginter_gapbetweentwointer");
            AdsConfig.countDownTimer = AdConfig.getInstance().getInt(this, "ginter_CountDownTimer");
            AdsConfig.maxInterstitialShows = AdConfig.getInstance().getInt(this, "ginter_max_inter_ads_show");

            AdsConfig.firstTime= AdConfig.getInstance().getBoolean(this,"firsttime");
            AdsConfig.exitInterShow = AdConfig.getInstance().getBoolean(this,"exite_inter_show_Bool") ;

            Log.d(">>>>splash ? ---", "  A_Override_id---- " + AdsConfig.overrideEnabled);

            // Only with the override flag do the cached values reach AdConfig, which is what the
            // other screens read. countDownTimer is never copied and stays only in AdsConfig.
            if (AdsConfig.overrideEnabled) {
                AdConfig.appOpenId = AdsConfig.appOpenId;
                AdConfig.appOpenSplashId = AdsConfig.appOpenSplashId;
                AdConfig.interstitialId = AdsConfig.interstitialId;
                AdConfig.nativeId = AdsConfig.nativeId;
                AdConfig.nativeBannerId = AdsConfig.nativeBannerId;
                AdConfig.bannerBigId=AdsConfig.bannerBigId;

                AdConfig.mainActBanner=AdsConfig.mainActBanner;
                AdConfig.saveActBanner=AdsConfig.saveActBanner;
                AdConfig.disconnectActBanner=AdsConfig.disconnectActBanner;
                AdConfig.connectActBanner=AdsConfig.connectActBanner;
                AdConfig.appListActBanner=AdsConfig.appListActBanner;
                AdConfig.exitDialogBanner=AdsConfig.exitDialogBanner;
                AdConfig.disconnectDialogBanner=AdsConfig.disconnectDialogBanner;
                AdConfig.mainActBannerBig= AdsConfig.mainActBannerBig;

                AdConfig.gapBetweenInterstitials=AdsConfig.gapBetweenInterstitials;
                AdConfig.firstTime=AdsConfig.firstTime;
                // The stored "exite_inter_show_Bool" value goes straight into
                // MainActivity.showExitAd, not into AdConfig.
                MainActivity.showExitAd=AdsConfig.exitInterShow;

                AdConfig.maxInterstitialShows=AdsConfig.maxInterstitialShows;

                Log.d(">>> Splash", "google_appopen" + AdConfig.appOpenId);
                Log.d(">>> Splash", "google_appopensplash" + AdConfig.appOpenSplashId);
                Log.d(">>> Splash", "google_interstitial_newlogicee" + AdConfig.interstitialId);
                Log.d(">>> Splash", "google_native" + AdConfig.nativeId);
                Log.d(">>> Splash", "google_native_banner" + AdConfig.nativeBannerId);
                Log.d(">>> Splash", "google_banner_Big" + AdConfig.bannerBigId);
                Log.d(">>> Splash", "google_banner_mainact" + AdConfig.mainActBanner);
                Log.d(">>> Splash", "banner_saeveract" + AdConfig.saveActBanner);
                Log.d(">>> Splash", "banner_diconectAct" + AdConfig.disconnectActBanner);
                Log.d(">>> Splash", "banner_connectAct" + AdConfig.connectActBanner);
                Log.d(">>> Splash", "banner_applistAct" + AdConfig.appListActBanner);
                Log.d(">>> Splash", "banner_exite_dialog" + AdConfig.exitDialogBanner);
                Log.d(">>> Splash", "banner_DisCon_dialog" + AdConfig.disconnectDialogBanner);
                Log.d(">>> Splash", "bannerBig_mainAct" + AdConfig.mainActBannerBig);

                Log.d(">>> Splash", "ginter_gapbetweentwointer" + AdConfig.gapBetweenInterstitials);
                Log.d(">>> Splash", "ginter_max_inter_ads_show" + AdConfig.maxInterstitialShows);
                Log.d(">>> Splash", "firsttime" + AdConfig.firstTime);
                Log.d(">>> Splash", "exite_inter_show_Bool" + MainActivity.showExitAd);

            }

        }
        Log.e(AdsConfig.logTag, "LoadAppData..........");
        // timeoutEnabled is set before the AdsLoadTask is posted, so the task sees it as true when
        // the handler runs it.
        AdsConfig.timeoutEnabled = true;
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA");
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA");

        AdsConfig.timeoutTask = new AdsLoadTask();
        AdsConfig.handler.post(AdsConfig.timeoutTask);
        Log.e(AdsConfig.logTag, "LoadAdsData::: " + System.currentTimeMillis());


        // HTTP client with 5-minute connect, read and write timeouts
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5L, TimeUnit.MINUTES);
        builder.readTimeout(5L, TimeUnit.MINUTES);
        builder.writeTimeout(5L, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with "/", which the "firebase/api/" suffix
        // provides.
        retrofitBuilder.baseUrl(APIClient.BASE_URL + "firebase/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        // The created service is stored in the static AdsConfig.api, so the request below and any
        // later code use the same instance.
        AdsConfig.api = retrofit.create(AdsKeyService.class);

        // The static activity reference is set before the request is built. The package name below
        // is read through it.
        AdsConfig.activity = this;



        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("package_name", AdsConfig.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The body is a one-field JSON object, for example {"package_name":"<this app's
        // package>"}, sent as application/json.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json"));

        // enqueue runs asynchronously, so onCreate continues straight away and AdsKeyCallback
        // handles the response or failure later.
        AdsConfig.api.getAdsKey(body).enqueue(new AdsKeyCallback());



        DisplayMetrics displayMetrics = new DisplayMetrics();
        SplashActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Both dialogs use the ads_progress layout with a transparent window background and cannot
        // be cancelled by back or an outside tap. Neither is shown in this method.
        loadingDialog = new Dialog(SplashActivity.this);
        loadingDialog.setContentView(R.layout.ads_progress);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);


        adDialog = new Dialog(SplashActivity.this);
        adDialog.setContentView(R.layout.ads_progress);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.setCancelable(false);



        // The progress bar comes from loadingDialog's own layout, not the activity's layout, and
        // starts hidden.
        progressBar = loadingDialog.findViewById(R.id.donut_progress);
        progressBar.setVisibility(View.GONE);
        mainLayout = findViewById(R.id.lin_main);
        Animation animZoomInOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_out);
        mainLayout.startAnimation(animZoomInOut);

        new Handler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(">>>>----", " ===--onDestroy .call ");

        // Clearing the shared interstitial here keeps the finished splash from leaving one behind
        // in the static field.
        SplashOpenAds.mInterstitialAd = null;

    }


    @Override
    public void onPause() {
        super.onPause();

        wasPaused = true;
        isPaused = true;
        Log.d(">>>>----", "onPause===--  . " + isPaused);
        // After cancel() no more tasks run on this Timer, and purge() clears the cancelled ones
        // from its queue.
        timer.cancel();
        timer.purge();

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(">>>>----", " ===--onResume .call ");

        isPaused = false;
        if (wasPaused) {
            wasPaused = false;

        }
        // A fresh Timer replaces the one cancelled in onPause. This also runs on the first resume,
        // which discards the constructor's unused Timer.
        timer = new Timer();

    }

}
