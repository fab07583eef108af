/*
 * Shows the country, server id and flag of the current server, read from the "mypref_server"
 * preferences, under a banner that loadBanner requests as soon as the layout is set. loadBanner
 * sizes the banner to the screen width and retries once on failure, guarded by bannerRetried. The
 * toolbar back button and the system back both go through onBackPressed. That method advances the
 * shared AdConfig interstitial counter, then either starts an interstitial load behind a loading
 * dialog or calls e.a(). VpnStatusView.infoScreenOpen is cleared on back and again in onDestroy.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.view.VpnStatusView;
import com.yandex.metrica.YandexMetrica;

import config.AdConfig;

import d.h_2;

import app.ui.ConnectInfoAdLoadCallback;

import q2.c_2;
import q2.f_2;
import q2.g_2;
import q2.i_2;
import q2.k_2;
import q2.m_2;

public class ConnectInfoact extends h_2 {
    public static final int ZERO = 0;
    public SharedPreferences prefs;
    /**
     * Filled in onCreate from "mypref_server". The default "Select Country" for flag means no
     * "s_flag" was saved.
     */
    public String country, serverId, flag;
    public ImageView backButton, flagView;
    public TextView bannerText, serverIdText, countryName;
    public LinearLayout bannerContainer;
    /**
     * Set on the first banner failure, so the banner is requested at most twice per activity
     * instance.
     */
    public boolean bannerRetried = false;

    public z2.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_connect_infoact);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Print stack trace elements
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTraceElements[i].toString());
        }
        Log.d(">>>>---", " oncreat_ConnectInfo_act = ");
        YandexMetrica.reportEvent("oncreat_ConnectInfo_act");

        LinearLayout lytBig = findViewById(R.id.google_banner);
        bannerContainer = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        // bannerContainer and bannerText must be found before this call, because loadBanner adds
        // its view to the first and the h callback writes to the second.
        loadBanner(AdConfig.connectActBanner);
        /////data
        prefs = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        country = prefs.getString("s_country", "Select Country");
        prefs.getString("s_download", "00 kb/s");
        prefs.getString("s_upload", "00 kb/s");
        flag = prefs.getString("s_flag", "Select Country");
        serverId = prefs.getString("s_id", "00 kb/s");
        prefs.getString("s_time", "00:00:00");

        //UI
        countryName = findViewById(R.id.txt_country_name);
        serverIdText = findViewById(R.id.txt_country_id);
        flagView = findViewById(R.id.flag_img);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Example: with s_flag "de" the lookup resolves a drawable named flag_de; getIdentifier
        // returns 0 when no drawable by that name exists.
        if (flag.equals("Select Country")) {
            flagView.setImageResource(R.drawable.o_servers_ic);
        } else {
            int resourceId = getResources().getIdentifier("flag_" + flag, "drawable", getApplicationContext().getPackageName());
            flagView.setImageResource(resourceId);
        }
        countryName.setText(country);
        serverIdText.setText(serverId);
    }

    @Override
    public void onBackPressed() {
        // Once showCount equals maxInterstitialShows, the counter is left untouched and e.a() is
        // called directly.
        if (AdConfig.showCount != AdConfig.maxInterstitialShows) {
            YandexMetrica.reportEvent("inter load math call");
            // interstitialCounter either grows by one or is set to gapBetweenInterstitials.
            // shouldShowInterstitial is called after this update, so the update must stay first.
            AdConfig.interstitialCounter = AdConfig.counterEnabled ? AdConfig.interstitialCounter + 1 : AdConfig.gapBetweenInterstitials;
            Log.d("mmmmmmi----", "load call");
            if (AdConfig.shouldShowInterstitial()) {
                // The four-argument show makes an indeterminate dialog. It is handed to
                // ConnectInfoAdLoadCallback together with this activity.
                ProgressDialog loadingDialog = ProgressDialog.show(ConnectInfoact.this, "Ads is Loading", "Please wait...", true);
                f_2 adRequest = new f_2(new f_2.a_2());
                z2.a_2.a(ConnectInfoact.this, AdConfig.interstitialId, adRequest, new ConnectInfoAdLoadCallback(this, ConnectInfoact.this, loadingDialog));
            } else {
                e.a();
            }
        } else {
            e.a();
        }
        // Runs on every back press, whichever branch was taken, including when an interstitial
        // request has just been started.
        VpnStatusView.infoScreenOpen = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(">>>>fi----", "vpn_ connect_ onDestroy call");
        VpnStatusView.infoScreenOpen = false;
    }

    /**
     * Each call adds a new adView to bannerContainer, so the retry from f leaves two views in it.
     * The width is the screen width in dp: 1080 px at density 2.75 gives 392.72, which the cast
     * truncates to 392, and that is passed with 100 to g_2.b.
     */
    public void loadBanner(String str) {
        YandexMetrica.reportEvent("banner_load_call_ConectAct");
        Log.d(">>>>fi----", "banner_load_call_ConectAct ");
        k_2 adView = new i_2(ConnectInfoact.this);
        adView.setAdUnitId(str);
        bannerContainer.addView(adView);
        f_2.a_2 builder = new f_2.a_2();
        f_2 adRequest = new f_2(builder);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(g_2.b(adWidth, 100));
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void f(m_2 errorCode) {
                String errorMessage = "banner_failed_ConectAct_" + errorCode.a;
                YandexMetrica.reportEvent(errorMessage);
                Log.e(">>>>", "onAdFailedToLoad............." + errorCode.a);

                // bannerRetried is set before the retry, so a failure of the retried request finds
                // it true and stops.
                if (!bannerRetried) {
                    bannerRetried = true;
                    loadBanner(AdConfig.connectActBanner);
                }
            }

            @Override
            public void h() {
                // h clears bannerText and reports the success event; it does not reset
                // bannerRetried.
                bannerText.setText("");
                Log.e(">>>>", "onAdLoaded.............");
                YandexMetrica.reportEvent("banner_load_success_ConectAct");
                Log.d(">>>>fi----", "banner_load_success_ConectAct ");
            }
        });
    }

}
