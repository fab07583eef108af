/*
 * Settings screen that ties four switches to stored preferences and system state, and sends the
 * back button through an interstitial check before it opens MainActivity. onCreate finds the
 * views, starts the banner request and attaches the switch listeners. Most initial setChecked
 * calls come after those listeners, so they can write their values back through them. onResume
 * re-reads the auto-connect and battery-optimization state every time the screen comes back. The
 * back-press logic reads and changes the static counters in AdConfig, which SplashActivity resets,
 * so whether an interstitial is tried depends on earlier activity in the app.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.service.AppService;
import com.belrador.superfastvpn.securevpn.view.SignalSwitch;
import com.signallab.lib.utils.AppUtil;
import com.signallab.lib.utils.PreferUtil;
import com.signallab.lib.utils.ViewUtil;
import com.yandex.metrica.YandexMetrica;

import app.resources.Analytics;

import base.BaseActivity;

import app.ui.SettingAdLoadCallback;
import app.ui.SettingBannerCallback;

import config.AdConfig;

import java.util.HashMap;

import q2.f_2;
import q2.g_2;
import q2.i_2;

import settings.AutoConnectStore;
import settings.NetSpeedNotifier;
import settings.SettingStore;

import y.n_2;

public class SettingActivity extends BaseActivity {

    public Switch updatesSwitch;
    public Switch notificationSwitch;
    public Switch autoConnectSwitch;
    public SignalSwitch batterySwitch;
    public RelativeLayout batteryLayout;
    public RelativeLayout moreAppLayout;
    public View batteryDivider;

    public View redPointView;

    /**
     * Private "connect_pref" file. Here it holds only the "frist" flag that onCreate sets and
     * clears, and prefsEditor is kept for those writes.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public i_2 adBanner;
    public LinearLayout bannerContainer;
    public FrameLayout adPlaceholder,bigAdPlaceholder;

    public z2.a_2 adManager;

    /**
     * Back is not passed to super. It either starts an interstitial load or goes to MainActivity
     * through goToMain.
     */
    @Override
    public void onBackPressed() {

        // When showCount has reached maxInterstitialShows, no counting or ad request happens and
        // back goes straight to MainActivity.
        if (AdConfig.showCount != AdConfig.maxInterstitialShows) {

            YandexMetrica.reportEvent("inter load math call");
            // SplashActivity sets counterEnabled to false. In that case the counter does not climb
            // by one per press but is set to gapBetweenInterstitials, so a gap of 3 sets it to 3
            // on every press.
            if (AdConfig.counterEnabled)
                AdConfig.interstitialCounter++;
            else
                AdConfig.interstitialCounter = AdConfig.gapBetweenInterstitials;
            Log.d("mmmmmmi----", "load call");

            if (AdConfig.shouldShowInterstitial()) {


                // The dialog is indeterminate and cannot be dismissed by the user. Its only
                // reference goes to SettingAdLoadCallback along with this activity, so what
                // happens after the load is decided there.
                final ProgressDialog progressDialog1 = ProgressDialog.show(SettingActivity.this, "Ads is Loading", "Please wait...", true);
                final f_2 adRequest = new f_2(new f_2.a_2());
                z2.a_2.a(SettingActivity.this, AdConfig.interstitialId,
                        adRequest, new SettingAdLoadCallback(SettingActivity.this, SettingActivity.this, progressDialog1));


            } else
                goToMain();
        } else
            goToMain();
    }

    /**
     * Calls AdHelper.reset() before starting MainActivity. finish() is not called, so this
     * activity stays below MainActivity in the task.
     */
    public final void goToMain() {
        AdHelper.reset();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Logs frames 2 to 4 of the current thread's stack trace as a debug trail of how onCreate
        // was reached.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + elements[i].toString());
        }


        Log.d(">>>>---", "seting activity oncreate = ");
        YandexMetrica.reportEvent("oncreat_seting_act");

        bigAdPlaceholder = findViewById(R.id.lytTempBig1);
        Space space= findViewById(R.id.space1);
        NativeAdLayout nativeAdLayout= findViewById(R.id.native_ad_container1);

        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        TextView test1 =findViewById(R.id.tvSpace);
        bannerContainer = findViewById(R.id.google_banner);

        YandexMetrica.reportEvent("banner_load_call_setingact");
        Log.d(">>>>fi----", "banner_load_call_setingact ");
        // adBanner gets AdConfig.bannerBigId and is added to bannerContainer before its size,
        // request and listener are set.
        adBanner = new i_2(this);
        adBanner.setAdUnitId(AdConfig.bannerBigId);
        bannerContainer.addView(adBanner);

        f_2 adRequest = new f_2(new f_2.a_2());
        adBanner.setAdSize(g_2.l);
        adBanner.a(adRequest);
        adBanner.setAdListener(new SettingBannerCallback(SettingActivity.this));
        loadBannerAd();


        updatesSwitch = findViewById(R.id.setting_updates_switch);
        notificationSwitch = findViewById(R.id.setting_notification_switch);
        autoConnectSwitch = findViewById(R.id.setting_auto_connect_when_start);
        batteryLayout = findViewById(R.id.setting_layout_battery);
        moreAppLayout = findViewById(R.id.setting_layout_moreapp);
        batterySwitch = findViewById(R.id.setting_battery_switch);
        batteryDivider = findViewById(R.id.setting_layout_divider_battery);
        redPointView = findViewById(R.id.setting_red_point);
        redPointView.setVisibility(View.GONE);

        RelativeLayout privacyPolicyLayout = findViewById(R.id.setting_layout_privacy);
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        prefs = getSharedPreferences("connect_pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // apply() updates the in-memory preferences at once, so the read just below always returns
        // true and the branch always runs.
        prefsEditor.putBoolean("frist", true);
        prefsEditor.apply();

        boolean first = prefs.getBoolean("frist", false);
        Boolean si = Boolean.valueOf(first);
        if (si) {
            // This runs before autoConnectSwitch has a listener, so unchecking it here writes no
            // preference and logs no event. onResume later sets the stored value.
            autoConnectSwitch.setChecked(false);
            // !si is false, so the flag is cleared again straight after being set.
            prefsEditor.putBoolean("frist", !si);
            prefsEditor.apply();
        }


        updatesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored inverted: a checked switch saves false under "update_switch_show" and an
                // unchecked one saves true.
                PreferUtil.saveBooleanValue(mContext, null, "update_switch_show", !isChecked);
            }
        });

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferUtil.saveBooleanValue(mContext
                        , null
                        , "show_net_speed_notification"
                        , isChecked);

                // Only turning the switch off acts on the notification. Turning it on only saves
                // the preference.
                if (!isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        final Service service = AppService.instance;
                        if (service != null) {
                            // On Android O and later the notification belongs to AppService's
                            // foreground state. stopForeground(true) removes it, and the notifier
                            // is flagged as stopped. If the service instance is null, nothing is
                            // done beyond saving the preference.
                            service.stopForeground(true);
                            NetSpeedNotifier.getInstance().notificationStopped = true;
                        }
                    } else {
                        new n_2(mContext).b.cancel(null, -1);
                    }
                }
            }
        });

        autoConnectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also stored inverted: checked saves 0 and unchecked saves 1 under
                // "vpn_auto_connect_when_starts_1".
                PreferUtil.saveIntValue(mContext
                        , null, "vpn_auto_connect_when_starts_1", !isChecked ? 1 : 0);

                String value = String.valueOf(isChecked);
                // The map from Analytics.getParams is cast to HashMap and gets "enable" as the
                // string "true" or "false" before the event is logged.
                HashMap<String, String> params = (HashMap<String, String>) Analytics.getParams(mContext);
                params.put("enable", value);
                Analytics.logEvent(mContext, "enable_auto_connect", params);
            }
        });

        // The listener is already attached, and CompoundButton fires it only on a real change. If
        // the stored state differs from the layout's default, this call writes the inverted value
        // back through the listener.
        if (SettingStore.isUpdatesDisabled(mContext)) {
            updatesSwitch.setChecked(false);
        } else {
            updatesSwitch.setChecked(true);
        }
        notificationSwitch.setChecked(SettingStore.isNotificationEnabled(mContext));

        batterySwitch.setIgnoreCheckedChange(true);
        // Clicks are handled here, not through a checked-change listener. The code decides the
        // final checked state itself.
        batterySwitch.setOnSignalSwitchClickListener(new SignalSwitch.OnSignalSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On M and later the switch ends up checked if the app is already exempt,
                        // or if requestIgnoreBatteryOptimization reports success. Otherwise it
                        // ends up unchecked.
                        if(!AppUtil.isIgnoringBatteryOptimizations(SettingActivity.this)) {
                            boolean suc = AppUtil.requestIgnoreBatteryOptimization(SettingActivity.this);
                            if (suc) {
                                batterySwitch.setChecked(true);
                            } else {
                                batterySwitch.setChecked(false);
                            }
                        } else {
                            batterySwitch.setChecked(true);
                        }
                    } else {
                        // Below M the switch is always forced off. onResume also hides the whole
                        // row on those versions.
                        batterySwitch.setChecked(false);
                    }
                } else {
                    // Turning the exemption off is not done in code. The user is sent to the
                    // system battery-optimization settings, and onResume re-reads the real state
                    // on return.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the switch here can fire its listener, which re-saves the value and logs
        // "enable_auto_connect" whenever the stored state differs from what is shown.
        autoConnectSwitch.setChecked(AutoConnectStore.isAutoConnectEnabled(mContext));
        // The battery row and its divider are shown only from M on, where the switch is also
        // synced to the real exemption state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewUtil.showView(batteryLayout);
            ViewUtil.showView(batteryDivider);
            boolean en = AppUtil.isIgnoringBatteryOptimizations(mContext);
            batterySwitch.setChecked(en);
        } else {
            ViewUtil.hideView(batteryLayout);
            ViewUtil.hideView(batteryDivider);
        }
    }
}
