/*
 * Shows the last session's country, server id, download and upload speeds and connection time from
 * the "mypref_server" preferences, with a width-sized banner requested as soon as the layout is
 * set. About one opening in five, when Random.nextInt(5) returns 0, also shows a non-cancelable
 * rating dialog. That dialog is skipped if "rate_pref" in "mypref" is true or
 * AdConfig.dialogDismissed is set. Back presses, from the toolbar button or the system, run the
 * same AdConfig interstitial counting as the other info screens. They either start an interstitial
 * load behind a loading dialog or call e.a().
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.belrador.superfastvpn.securevpn.R;
import com.yandex.metrica.YandexMetrica;

import config.AdConfig;

import d.h_2;

import app.ui.DialogDismissListener;
import app.ui.DisconnectAdLoadCallback;
import app.ui.RateAppClickListener;
import app.ui.RatingChangeListener;

import java.util.Random;

import q2.c_2;
import q2.f_2;
import q2.g_2;
import q2.i_2;
import q2.k_2;
import q2.m_2;

public class DisconnectInfoActivity extends h_2 {
    public static final int ZERO = 0;
    public SharedPreferences prefs;
    /**
     * Read from "mypref_server" in onCreate. Each falls back to a fixed default string when its
     * key is missing, such as "00:00:00" for connectionTime.
     */
    public String country, downloadSpeed, uploadSpeed, flag, serverId, connectionTime;
    public TextView countryName, downloadText, serverIdText, uploadText, timeText, bannerText;
    public ImageView backButton, flagView;
    public FrameLayout adPlaceholder, tempBigContainer;
    public LinearLayout bannerContainer;
    /**
     * Limits the banner to one retry per activity instance; it is never reset.
     */
    public boolean bannerRetried = false;

    public z2.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_disconnect_info);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Print stack trace elements
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTraceElements[i].toString());
        }
        LinearLayout lytBig = findViewById(R.id.google_banner);
        bannerContainer = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        // bannerContainer and bannerText are looked up first because loadBanner adds its view to
        // the former and the h callback writes to the latter.
        loadBanner(AdConfig.disconnectActBanner);
        Log.d(">>>>---", "Disconnect Info Activity oncreat == ");
        YandexMetrica.reportEvent("oncreat_Disconnect_info_act");

        tempBigContainer = findViewById(R.id.lytTempBig1);
        Space spaceSmall = findViewById(R.id.space1);
        NativeAdLayout adsSmall = findViewById(R.id.native_ad_container1);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        TextView txtSpace = findViewById(R.id.tvSpace);

        //data
        prefs = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        country = prefs.getString("s_country", "Select Country");
        downloadSpeed = prefs.getString("s_download", "00 kb/s");
        uploadSpeed = prefs.getString("s_upload", "00 kb/s");
        flag = prefs.getString("s_flag", "Select Country");
        serverId = prefs.getString("s_id", "00 kb/s");
        connectionTime = prefs.getString("s_time", "00:00:00");
//UI
        countryName = findViewById(R.id.txt_country_name);
        serverIdText = findViewById(R.id.txt_country_id);
        timeText = findViewById(R.id.txt_time);
        downloadText = findViewById(R.id.txt_down1);
        uploadText = findViewById(R.id.txt_upload1);
        flagView = findViewById(R.id.flag_img);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A flag of "Select Country" is the stored default and gets the generic server icon.
        // Otherwise "flag_" plus the value, such as flag_de, is resolved by name, and
        // getIdentifier gives 0 if no such drawable exists.
        if (flag.equals("Select Country")) {
            flagView.setImageResource(R.drawable.o_servers_ic);
        } else {
            int resourceId = getResources().getIdentifier("flag_" + flag, "drawable", getApplicationContext().getPackageName());
            flagView.setImageResource(resourceId);
        }
        countryName.setText(country);
        downloadText.setText(downloadSpeed);
        uploadText.setText(uploadSpeed);
        timeText.setText(connectionTime);
        serverIdText.setText(serverId);

        Random random_Value = new Random();
        // nextInt(5) returns 0 to 4 with equal chance, so only one opening in five reaches the
        // rate checks; values 1 to 4 only log.
        int randomNumber = random_Value.nextInt(5);
        Log.d(">>>>rrrrr", "==random=" + randomNumber);
        //Rate_APP
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Log.d(">>>>rrrrr", "=random rat value ==  " + randomNumber);
        if (randomNumber == 0) {
            Log.d(">>>>rrrrr", "==rate_pref = " + sharedPreferences.getBoolean("rate_pref", false));
            // The dialog appears only when all three checks pass: the random value is 0,
            // "rate_pref" in "mypref" is false, and AdConfig.dialogDismissed is false. Each failed
            // check only logs.
            if (!sharedPreferences.getBoolean("rate_pref", false)) {
                Log.d(">>>>rrrrr", "===getBoolean " + sharedPreferences.getBoolean("rate_pref", false));
                Log.d(">>>>rrrrr", "=rate== ratig val 00 - " + AdConfig.dialogDismissed);
                if (!AdConfig.dialogDismissed) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.rate_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    SharedPreferences prefs1 = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    // With cancelable false, the back key and outside taps leave the dialog up;
                    // only the cancel and rate buttons get listeners.
                    dialog.setCancelable(false);
                    dialog.show();
                    Button cancel = dialog.findViewById(R.id.btn_cancel);
                    Button rate = dialog.findViewById(R.id.btn_ratenow);
                    RatingBar ratingBar = dialog.findViewById(R.id.rate_bar);
                    // The rating bar's listener is built with no reference to the dialog or the
                    // editor.
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener());
                    cancel.setOnClickListener(new DialogDismissListener(dialog));
                    // The "mypref" editor goes to the rate listener. Later openings skip the
                    // dialog once "rate_pref" there is true or AdConfig.dialogDismissed is set.
                    rate.setOnClickListener(new RateAppClickListener(editor, DisconnectInfoActivity.this, dialog));

                } else Log.d(">>>>rrrrr", "==else = -- 01");
            } else Log.d(">>>>rrrrr", "==else = -- 02");

        } else Log.d(">>>>rrrrr", "==else = -- 03");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Same gate as the other info screens: at the cap, e.a() is called without touching the
        // counter.
        if (AdConfig.showCount != AdConfig.maxInterstitialShows) {
            YandexMetrica.reportEvent("inter load math call");
            // Example: a counter of 2 with counterEnabled becomes 3; with counterEnabled false it
            // becomes gapBetweenInterstitials whatever its old value. The update comes before the
            // shouldShowInterstitial check.
            AdConfig.interstitialCounter = AdConfig.counterEnabled ? AdConfig.interstitialCounter + 1 : AdConfig.gapBetweenInterstitials;
            Log.d("mmmmmmi----", "load call");
            if (AdConfig.shouldShowInterstitial()) {
                // The loading dialog and this activity go to DisconnectAdLoadCallback. Unlike in
                // ConnectInfoact, this back handler leaves VpnStatusView.infoScreenOpen unchanged.
                ProgressDialog loadingDialog = ProgressDialog.show(DisconnectInfoActivity.this, "Ads is Loading", "Please wait...", true);
                f_2 adRequest = new f_2(new f_2.a_2());
                z2.a_2.a(DisconnectInfoActivity.this, AdConfig.interstitialId, adRequest, new DisconnectAdLoadCallback(this, DisconnectInfoActivity.this, loadingDialog));
            } else {
                e.a();
            }
        } else {
            e.a();
        }
    }

    /**
     * Banner width is the screen width in dp, truncated: 720 px at density 2.0 gives 360, used
     * with height 100. Each call, the one retry included, adds a new view to bannerContainer.
     */
    public void loadBanner(String str) {
        YandexMetrica.reportEvent("banner_load_call_DisConAct");
        Log.d(">>>>fi----", "banner_load_call_DisConAct ");
        k_2 adView = new i_2(DisconnectInfoActivity.this);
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
                String errorMessage = "banner_failed_DisConAct_" + errorCode.a;
                YandexMetrica.reportEvent(errorMessage);
                Log.e(">>>>", "onAdFailedToLoad............." + errorCode.a);

                // bannerRetried becomes true before the retry call, so a failure of the retried
                // request finds it set and stops.
                if (!bannerRetried) {
                    bannerRetried = true;
                    loadBanner(AdConfig.disconnectActBanner);
                }
            }

            @Override
            public void h() {
                // h empties bannerText and reports the success event; unlike the failure path it
                // does not touch bannerRetried.
                bannerText.setText("");
                YandexMetrica.reportEvent("banner_load_success_DisConAct");
                Log.d(">>>>fi----", "banner_load_success_DisConAct ");
            }
        });
    }
}
