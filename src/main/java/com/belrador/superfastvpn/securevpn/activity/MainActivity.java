/*
 * Main screen of the VPN app: it builds the drawer menu, the status view, the banner slots and a
 * reusable exit dialog, and hooks itself into the shared VpnManager through vpnCallback. It also
 * hooks into the app's operation broadcasts through OperationReceiver. Menu taps that open another
 * screen store a code in pendingAction and go through showInterstitial, which ends in
 * handlePendingAction either straight away or after a failed ad load. Connection events come back
 * through vpnCallback, which drives the status view, the disconnect dialogs and the analytics
 * events. While resumed, a background ticker thread copies the connected time, traffic texts and
 * country into the "mypref_server" preferences every 2 s. onDestroy undoes the registrations made
 * in onCreate.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.app.AppContext;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.belrador.superfastvpn.securevpn.receiver.SignalReceiver;
import com.belrador.superfastvpn.securevpn.service.AppService;
import com.belrador.superfastvpn.securevpn.view.VpnStatusView;
import com.signallab.lib.SignalHelper;
import com.signallab.lib.utils.AppUtil;
import com.signallab.lib.utils.BaseTask;
import com.signallab.lib.utils.DateUtil;
import com.signallab.lib.utils.NetUtil;
import com.signallab.lib.utils.PreferUtil;
import com.signallab.lib.utils.SignalAnimUtil;
import com.signallab.lib.utils.SignalUtil;
import com.signallab.lib.utils.ViewUtil;
import com.yandex.metrica.YandexMetrica;

import j3.f_2;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import q2.g_2;
import q2.i_2;
import q2.k_2;
import q2.m_2;

import app.ui.MainInterstitialCallback;
import app.resources.Analytics;
import anim.AnimatorEndListener;
import base.BaseActivity;
import bean.VersionInfo;
import config.AdConfig;
import helper.AppState;
import helper.ServiceHelper;
import helper.ServiceManager;
import helper.TaskQueue;
import listener.VpnCallback;
import server.ServerInfo;
import session.AppSession;
import stats.ConnectedTimeInfo;
import task.ThunderTask;
import task.VipStatusTask;
import tracker.EventTracker;
import vpn.ConnectState;
import vpn.VpnManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the screen created last; onDestroy leaves it in place.
     */
    public static MainActivity instance;

    /**
     * Elapsed connection time as "HH:MM:SS", written by the ticker thread. Days are folded into
     * the hours, so 93784 s shows as "26:03:04" rather than wrapping at 24.
     */
    public static String connectedTimeText;
    /**
     * While true, showExitDialog advances the interstitial counter before it opens the exit
     * dialog.
     */
    public static boolean showExitAd = true;


    /**
     * onPause cancels and purges this timer. A cancelled java.util.Timer accepts no new tasks.
     */
    public Timer timer = new Timer();
    // The connected-time thread that onResume started last.
    public Thread tickerThread;
    /**
     * Copied from AppSession.isColdStart in onCreate so that onResume can skip one connectVpn
     * call. onResume clears it again.
     */
    public boolean coldStart = false;

    /**
     * The ticker thread does its per-tick work only while this equals 1; any other value turns
     * each tick into a no-op.
     */
    public static int timerStatus;

    public ImageView menuButton;

    /**
     * menuRate and menuRateUs are looked up with the same id, so both fields point at one view.
     */
    public RelativeLayout menuSetting, menuRate, menuShare, menuRateUs, menuPrivacy, menuMoreApp, menuVpnSetting, menuServer, menuAccount;
    public LinearLayout vipProfileLayout;
    public ImageView countryIcon, appListIcon;

    /**
     * Found in onCreate. onPause and onResume look it up again if it is null. onDestroy reads it
     * without a null check.
     */
    public VpnStatusView vpnStatusView;
    public View settingsRedPoint;

    /**
     * The shared VpnManager. This screen keeps one vpnCallback registered on it from onCreate
     * until onDestroy.
     */
    public VpnManager vpnManager;
    /**
     * Set to this activity on every tick. It is the context used to store "connected_time1" when
     * the start time must be reset.
     */
    public Context timerContext;

    /**
     * Built once in onCreate and reused on every back press. showExitDialog attaches its button
     * listeners again each time it opens.
     */
    public Dialog exitDialog;
    public TextView exitButton, cancelButton, rateButton;
    /**
     * Private preferences file shared with other screens through the keys s_time, s_upload,
     * s_country, s_download, s_flag and s_id. Every write goes through the single editor below.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public FrameLayout bottomLayout;
    public FrameLayout googleFrame;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    public LinearLayout googleBanner;

    public LinearLayout dialogBannerLayout;

    public TextView dialogBannerText;

    public FrameLayout dialogNativeFrame;
    public FrameLayout dialogAdPlaceholder;

    public LinearLayout exitBannerLayout;
    public TextView exitBannerText;
    public FrameLayout exitNativeFrame;

    public FrameLayout exitAdPlaceholder;
    /**
     * Interstitial from the last successful load in showInterstitial, or null after a failed one.
     * showExitDialog checks only whether it is null.
     */
    public z2.a_2 interstitialAd;

    public OperationReceiver operationReceiver;

    /**
     * Receives broadcasts with action "handler_operation_on_mainactivity" and an int "operation"
     * extra. Codes that break out of the switch go on to refresh the VIP info at the end. Codes
     * that return skip that refresh, and so does an unknown code.
     */
    public class OperationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that arrive once the activity is flagged destroyed, or that carry
            // another action. A missing "operation" extra reads as -1, which goes to the default
            // case.
            if (!destroyed && TextUtils.equals(intent.getAction(), "handler_operation_on_mainactivity")) {
                int op = intent.getIntExtra("operation", -1);
                VersionInfo info = null;
                switch (op) {
                    case 100:
                    case 103:
                        break;
                    case 101:
                        // The "updates" extra is a JSON string. getString and getInt throw when
                        // app_ver_name, app_ver_code or app_ver_min is missing, which leaves info
                        // null. desc and create_time are optional and default to empty strings.
                        String updates = intent.getStringExtra("updates");
                        if (!TextUtils.isEmpty(updates) && !TextUtils.isEmpty(updates)) {
                            try {
                                JSONObject jsonObject = new JSONObject(updates);
                                VersionInfo parsed = new VersionInfo();
                                parsed.versionName = (jsonObject.getString("app_ver_name"));
                                parsed.versionCode = (jsonObject.getInt("app_ver_code"));
                                parsed.minVersion = (jsonObject.getInt("app_ver_min"));
                                parsed.desc = (jsonObject.optString("desc"));
                                parsed.createTime = (jsonObject.optString("create_time"));
                                info = parsed;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs only when the payload parsed, the screen is still alive and
                        // AppState has not recorded the update prompt as shown.
                        if (info != null && !destroyed && !AppState.isUpdateShown(MainActivity.this.context)) {
                            AppUtil.getIntVersionCode(MainActivity.this.context);
                        }
                        return;
                    case 102:
                    case 105:
                        return;
                    case 104:
                        // A missing "result" extra counts as false, so the restore-failed text is
                        // shown. In both cases the VIP status is checked again right after.
                        int rescode = intent.getBooleanExtra("result", false) ? R.string.label_become_vip : R.string.restore_failed;
                        showMessage(rescode, true);
                        checkVipStatus(false);
                        return;
                    case 106:
                        // -1 marks a missing "code" extra. Such a broadcast is dropped without the
                        // VIP refresh that any other code value gets through the break.
                        int code = intent.getIntExtra("code", -1);
                        if (code == -1) {
                            return;
                        }
                        break;
                    case 107:
                        // Code 107 is the one onServerReset sends after choosing a new server.
                        // When connected, restartIfConnected stops the tunnel and reconnects after
                        // the stop succeeds; otherwise connect runs directly after 100 ms.
                        vpnStatusView.resetStatus();
                        vpnStatusView.updateTips();
                        if (!restartIfConnected()) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    vpnManager.connect();
                                }
                            }, 100L);
                        }
                        return;
                    case 108:
                        // Code 108 is the one autoConnectRunnable sends. It acts only while the
                        // manager is neither connecting nor connected. It picks a server from the
                        // list by the VIP flag, switches to automatic selection (selectType 0),
                        // and connects only when a server was found.
                        if (vpnManager != null && !vpnManager.isConnecting() && !vpnManager.isConnected()) {
                            ServerInfo server = AppState.selectServer(vpnManager.serverList, Analytics.isVip(MainActivity.this.context));
                            if (server != null) {
                                vpnManager.selectType = 0;
                                vpnManager.selectedServer = server;
                                vpnManager.handler.post(vpnManager.new ConnectRunnable());
                                vpnManager.connect();
                            }
                        }
                        return;
                    default:
                        return;
                }
                updateVipInfo();
            }
        }
    }

    /**
     * Posted 60 s after each successful connect. If the tunnel is still up then, it calls
     * ServiceHelper.connectVpn with false. Every exception, including one from a null manager, is
     * swallowed. onConnectStart clears it along with all other pending work on the handler.
     */
    public Runnable connectedCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!destroyed && vpnManager.isConnected()) {
                    ServiceHelper.connectVpn(context, false);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Posted 600 ms after onCreate when ServiceHelper.shouldCheckConnect allows it. If the manager
     * is still idle by then, it sends code 108, which OperationReceiver handles as an
     * auto-connect.
     */
    public Runnable autoConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                if (!vpnManager.isConnecting() && !vpnManager.isConnected()) {
                    ServiceHelper.sendOperation(context, 108);
                }
            }
        }
    };

    /**
     * Transparent, non-cancellable dialog built in onCreate from the ads_progress layout.
     */
    public Dialog adsProgressDialog;


    /**
     * Returns false when the status code is 1, 3, 9 or 16, or when reading it throws; any other
     * code returns true. For example, 0 gives true and 9 gives false.
     */
    public static boolean isPlayServicesUsable(Context context) {
        try {
            int status = f_2.b.c(context);
            if (status != 1 && status != 3 && status != 9 && status != 16) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Logs the start event first. The remaining work runs only when an account exists. A saved
     * "referrer" file in the app's files directory is handed to SignalReceiver.handleReferrer, and
     * a read failure is only printed. A "thunder_fb" file there starts a ThunderTask on the
     * application context.
     */
    @Override
    public void onInitialized() {
        Analytics.logEventWithParams(context, "app_0_start", Analytics.createParams(context));
        if (AppState.getAccount(context) != null) {
            String referrer_path = context.getFilesDir().getAbsolutePath() + File.separator + "referrer";
            File file = new File(referrer_path);
            if (file.exists()) {
                try {
                    String content = SignalUtil.readFile(referrer_path);
                    SignalReceiver.handleReferrer(context, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Context appCtx = context.getApplicationContext();
            String fbpath = appCtx.getFilesDir().getAbsolutePath() + File.separator + "thunder_fb";
            File f = new File(fbpath);
            if (f.exists()) {
                new ThunderTask(appCtx).start();
            }
        }
    }

    @Override
    public boolean isMainPage() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // Frame 0 is getStackTrace and frame 1 is this method, so indexes 2 to 4 log three
        // callers. This needs a stack at least five frames deep.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i  + " : " + elements[i].toString());
        }

        Log.d(">>>>---", "main activity oncreate = ");
        YandexMetrica.reportEvent("oncreat_main_act");


         googleBanner = findViewById(R.id.google_banner);
         bannerLayout = findViewById(R.id.ll_banner);
         bannerText = findViewById(R.id.banner_txt);
         bottomLayout = findViewById(R.id.bottom);
         // Shows the bottom ad area, hides the second banner container and fills bannerLayout
         // through loadMainBanner.
         bottomLayout.setVisibility(View.VISIBLE);
        googleBanner.setVisibility(View.GONE);

        loadMainBanner(AdConfig.mainActBanner);


        // Clears the exit flag that the exit button sets, so a fresh start does not count as
        // exiting. An AppOpenManagerNew is created on the application context only when none
        // exists; onDestroy clears the static instance again.
        AppOpenManagerNew.isExitApp = false;
        // The splash blocks the app-open ad while it runs; it has handed over once this screen opens.
        AppOpenManagerNew.isShowingAd = false;
        if (AppOpenManagerNew.instance == null) {
            new AppOpenManagerNew(AppContext.instance);
        }

        instance = this;


        // Prepared here but not shown by any method of this screen.
        adsProgressDialog = new Dialog(MainActivity.this);
        adsProgressDialog.setContentView(R.layout.ads_progress);
        adsProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adsProgressDialog.setCancelable(false);




        // The exit dialog is inflated once. Its button and banner views are kept in fields because
        // showExitDialog wires them on every back press.
        exitDialog = new Dialog(MainActivity.this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        exitDialog.setContentView(layout);
        exitButton = exitDialog.findViewById(R.id.btn_exit);
        rateButton = exitDialog.findViewById(R.id.btn_rate_us);
        cancelButton = exitDialog.findViewById(R.id.btn_cancel);
        exitDialog.setCancelable(true);

        exitNativeFrame = exitDialog.findViewById(R.id.lytTempBig1);

        Space space = exitDialog.findViewById(R.id.space1);
        NativeAdLayout frameLayout = exitDialog.findViewById(R.id.native_ad_container1);

        exitAdPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder1);

        TextView tvSpace = exitDialog.findViewById(R.id.tvSpace);
        LinearLayout google_banner_layout = exitDialog.findViewById(R.id.google_banner);

        exitBannerLayout = exitDialog.findViewById(R.id.ll_banner);
        exitBannerText = exitDialog.findViewById(R.id.banner_txt);


        NativeAdLayout fb_native_banner_ad_layout = findViewById(R.id.native_banner_ad_layout_facebook);
        TextView fbtextViewNativeBanner = findViewById(R.id.text_view_facebook_native_banner);
        googleFrame = findViewById(R.id.frame_layout_google);


        // Every editor write in this screen goes to this file, and each write block ends in apply.
        preferences = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        editor = preferences.edit();

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        boolean bg = AppState.isNetworkReady(this);

        // Snapshot of the session's cold-start flag, taken before onStart clears it.
        if (AppSession.isColdStart) {
            coldStart = true;
        }

        // Reuses the static VpnManager when one exists, otherwise creates it on the application
        // context. The index check keeps this screen's callback from being added twice; onDestroy
        // removes it by the same index lookup.
        vpnManager = VpnManager.instance;
        if (vpnManager == null) {
            vpnManager = VpnManager.getInstance(getApplicationContext());
        }
        if (vpnManager.indexOfCallback(vpnCallback) == -1) {
            vpnManager.callbacks.add(vpnCallback);
        }

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        menuButton = findViewById(R.id.toolbar_back);
        // Throws IllegalArgumentException when no view is found for START gravity. Otherwise the
        // found view is passed on with true.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("<<<", "========Activity===========");
                View drawerView = drawerLayout.e(GravityCompat.START);
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity "
                            + DrawerLayout.j(GravityCompat.START));
                }
                drawerLayout.p(drawerView, true);
            }
        });





        vpnStatusView = findViewById(R.id.vpn_status_view);
        menuSetting = findViewById(R.id.menu_setting);
        menuRate = findViewById(R.id.menu_rate);
        menuShare = findViewById(R.id.menu_share);
        menuPrivacy = findViewById(R.id.menu_privacy_policy);
        menuRateUs = findViewById(R.id.menu_rate);
        menuMoreApp = findViewById(R.id.menu_more_app);

        menuVpnSetting = findViewById(R.id.menu_vpn_setting);
        menuServer = findViewById(R.id.menu_vpn_sarewer);
        menuAccount = findViewById(R.id.menu_account);


        countryIcon = findViewById(R.id.icon_country);
        appListIcon = findViewById(R.id.icon_applist);

        vipProfileLayout = findViewById(R.id.menu_vip_profile_layout);
        final TextView tPlan = findViewById(R.id.menu_vip_plan);
        settingsRedPoint = findViewById(R.id.menu_settings_red_point);
        settingsRedPoint.setVisibility(View.GONE); //redPoint visibility
        // These nine views share this activity as their click listener, and onClick tells them
        // apart by reference.
        View arr[] = {menuSetting, menuRate, menuShare, menuVpnSetting, menuServer, countryIcon, appListIcon,  menuAccount, vipProfileLayout};
        for (int i = 0, arr_length = arr.length; i < arr_length; i++) {
            arr[i].setOnClickListener(this);
        }
        Log.d("<<<","=========Seting act" );
        // Fills the country text, flag icon and saved s_flag/s_id from the currently selected
        // server, if there is one.
        updateServerInfo();

        // The receiver is registered not exported, so only broadcasts from this app reach it.
        // onDestroy unregisters it.
        if (operationReceiver == null) {
            operationReceiver = new OperationReceiver();
        }
        // Set after the shared loop above, so on the rate view this listener replaces the
        // activity's onClick. It opens the store page by app id. When no activity handles that
        // link, the same page is opened as a web URL, and that second launch is not guarded.
        menuRateUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("<<<","=========Seting act 2" );
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.b(GravityCompat.START);

                try {
                    String url = getApplicationContext().getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + url));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });

        // Any failure to start the viewer, such as no browser installed, is only printed.
        menuPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    String url = "http://privacy-policy.example";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        menuMoreApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        IntentFilter intent = new IntentFilter();
        intent.addAction("handler_operation_on_mainactivity");
        ContextCompat.registerReceiver(this, operationReceiver, intent, ContextCompat.RECEIVER_NOT_EXPORTED);


        // Starts the main animation if it is not already running, then sets the account row's
        // visibility from the VIP state.
        playLottie();
        updateVipInfo();

        // Removing the runnable first keeps at most one auto-connect pending, even if onCreate
        // runs again.
        if (ServiceHelper.shouldCheckConnect(context)) {
            handler.removeCallbacks(autoConnectRunnable);
            handler.postDelayed(autoConnectRunnable, 600);
        }

        AppState.isUpdateShown(context);


        // Country taps go through the interstitial flow with code 1, which opens the server list
        // unless a connection is in progress.
        VpnStatusView.countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                showInterstitial(MainActivity.this);
            }
        });


    }

    /**
     * Creates a new ad view on each call and appends it to bannerLayout. The width is the screen
     * width converted to dp: for example, 1080 px at density 2.625 gives 411. The height is fixed
     * at 100. The request is made before the listener is attached.
     */
    public void loadMainBanner(String ad_unit_id) {

        YandexMetrica.reportEvent("banner_load_call_DisConAct");
        Log.d(">>>>fi----", "banner_load_call_MainAct ");
        k_2 adView = new i_2(MainActivity.this);
        adView.setAdUnitId(ad_unit_id);
        bannerLayout.addView(adView);
        q2.f_2.a_2 builder = new q2.f_2.a_2();
        q2.f_2 adRequest = new q2.f_2(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        int adHeight = 100;

        adView.setAdSize(g_2.b(adWidth, adHeight));

        adView.a(adRequest);
        adView.setAdListener(new q2.c_2() {

            @Override
            public void f(m_2 adError) {

                YandexMetrica.reportEvent("banner_failed_MainAct_" + adError.a);
                Log.e(">>>>", "onAdFailedToLoad............." + adError.a);

                if (!mainBannerRetried) {
                    mainBannerRetried = true;
                    loadMainBanner(AdConfig.mainActBanner);
                }


            }

            @Override
            public void h() {

                bannerText.setText("");
                YandexMetrica.reportEvent("banner_load_success_MainAct");
                Log.d(">>>>fi----", "banner_load_success_MainAct ");
            }

        });

    }

    /**
     * Same flow as loadMainBanner, but it fills dialogBannerLayout. That field must already point
     * into the current disconnect dialog, which both dialog builders set just before calling this.
     */
    public void loadDialogBanner(String ad_unit_id) {

        YandexMetrica.reportEvent("banner_load_call_DisDialog");
        Log.d(">>>>fi----", "banner_load_call_DisDialog ");
        k_2 adView = new i_2(MainActivity.this);
        adView.setAdUnitId(ad_unit_id);
        dialogBannerLayout.addView(adView);
        q2.f_2.a_2 builder = new q2.f_2.a_2();
        q2.f_2 adRequest = new q2.f_2(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        int adHeight = 100;

        adView.setAdSize(g_2.b(adWidth, adHeight));

        adView.a(adRequest);
        adView.setAdListener(new q2.c_2() {

            @Override
            public void f(m_2 adError) {

                YandexMetrica.reportEvent("banner_failed_DisDialog_");
                Log.e(">>>>", "onAdFailedToLoad............." + adError.a);

                if (!dialogBannerRetried) {
                    dialogBannerRetried = true;
                    loadDialogBanner(AdConfig.disconnectDialogBanner);
                }


            }

            @Override
            public void h() {
                dialogBannerText.setText("");
                YandexMetrica.reportEvent("banner_load_success_DisDialog");
                Log.d(">>>>fi----", "banner_load_success_DisDialog ");
            }

        });

    }

    /**
     * Same flow as loadMainBanner for the exit dialog's banner slot. showExitDialog empties that
     * slot before each call.
     */
    public void loadExitBanner(String ad_unit_id) {

        YandexMetrica.reportEvent("banner_load_call_exiDialog");
        Log.d(">>>>fi----", "banner_load_call_exiDialog ");
        k_2 adView = new i_2(MainActivity.this);
        adView.setAdUnitId(ad_unit_id);
        exitBannerLayout.addView(adView);
        q2.f_2.a_2 builder = new q2.f_2.a_2();
        q2.f_2 adRequest = new q2.f_2(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        int adHeight = 100;

        adView.setAdSize(g_2.b(adWidth, adHeight));

        adView.a(adRequest);
        adView.setAdListener(new q2.c_2() {

            @Override
            public void f(m_2 adError) {

                YandexMetrica.reportEvent("banner_failed_exiDialog_" + adError.a);
                Log.e(">>>>", "onAdFailedToLoad............." + adError.a);


                if (!exitBannerRetried) {
                    exitBannerRetried = true;
                    loadExitBanner(AdConfig.exitDialogBanner);
                }


            }

            @Override
            public void h() {
                exitBannerText.setText("");
                YandexMetrica.reportEvent("banner_load_success_exiDialog");
                Log.d(">>>>fi----", "banner_load_success_exiDialog ");

            }

        });

    }


    /**
     * Back never reaches the default handling, so this screen is not finished here. An open start
     * drawer gets b with START. Otherwise the exit dialog opens, and only its exit button finishes
     * the app.
     */
    @Override
    public void onBackPressed() {
        Log.d("<<<", "<<<===========Main bac");
        DrawerLayout drawer = findViewById( R.id.drawer_layout );
        View v = drawer.e( GravityCompat.START );
        if (v != null ? drawer.m( v ) : false) {
            drawer.b( GravityCompat.START );
        } else {
            Log.e("backkkkkkkkkkk","========");
            showExitDialog();
        }

    }

    /**
     * Most menu entries store a pendingAction code and go through showInterstitial: 3 for
     * settings, 5 for servers, 4 for VPN settings and 6 for the app list icon. Share and the
     * country icon act right away. After any click, including one that returned nothing, a
     * runnable calls b on the drawer with START 400 ms later.
     */
    @Override
    public void onClick(View view) {

        if (view == menuSetting) {


            pendingAction = 3;
            showInterstitial(MainActivity.this);


            Log.d("<<<","=========Seting act3" );

        } else if (view == menuRate) {
            onRatingShow(1);
        } else if (view == menuShare) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.b(GravityCompat.START);
            try {
                // Plain-text share through a chooser. A failure to start it is swallowed.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                String shareSub = getResources().getString(R.string.app_name);
                sendIntent.putExtra("android.intent.extra.SUBJECT", shareSub);
                sendIntent.putExtra("android.intent.extra.TEXT", "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.belrador.superfastvpn.securevpn" + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
            }
        }  else if (view == menuServer) {

            pendingAction = 5;
            showInterstitial(MainActivity.this);
            Log.d("<<<", "App Servr");


        } else if (view == menuVpnSetting) {


            pendingAction = 4;
            showInterstitial(MainActivity.this);
            Log.d("<<<", "App Using setting");

        }
            else if (view == appListIcon) {


            pendingAction = 6;
            showInterstitial(MainActivity.this);
            Log.d("<<<","========App Using setting==========" );

        } else if (view == countryIcon) {
            // Opens the server list directly with no interstitial, and not while a connection is
            // in progress. The first tap also stores the "tap_server_icon" flag, which updateTips
            // may read.
            if (vpnManager.isConnecting()) {
                return;
            }
            if (!AppState.isServerIconTapped(context)) {
                PreferUtil.saveBooleanValue(context, null, "tap_server_icon", true);
            }
            vpnStatusView.updateTips();
            Intent intent = new Intent(context, ServicesActivity.class);
            startActivity(intent);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.b(GravityCompat.START);
            }
        },400);


    }


    /**
     * Returns false without doing anything when not connected, leaving the caller to connect. When
     * connected, it sets IDLE, stops the tunnel, and reconnects 100 ms after the stop reports
     * success. It returns true before the stop has finished, and a failed stop leaves the manager
     * stopped.
     */
    public boolean restartIfConnected() {
        if (!vpnManager.isConnected()) {
            return false;
        }
        vpnManager.setState(ConnectState.IDLE);
        vpnManager.stop(new BaseTask.OnTaskListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(Object result) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vpnManager.connect();
                    }
                }, 100);
            }

            @Override
            public void onError() {


            }
        });
        return true;
    }

    /**
     * After 100 ms, picks a server, but only in automatic mode with no connection active or in
     * progress. A VIP user without a VIP group gets a free-tier pick. A VIP user with a group
     * keeps the tier of the current selection, or gets the VIP tier when nothing is selected. A
     * free user gets a free-tier pick. connect runs in every case, including when no server was
     * picked.
     */
    public  synchronized void connectDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vpnManager.selectType == 0 && !vpnManager.isConnected() && !vpnManager.isConnecting()) {
                    ServerInfo server = null;
                    boolean isVip = Analytics.isVip(context);
                    if (isVip) {
                        if (vpnManager.serverList.vipGroup == null || vpnManager.serverList.vipGroup.servers == null) {
                            server = AppState.selectServer(vpnManager.serverList, false);
                            Log.d(">>>>---",  "-------------1----= ");
                        } else {
                            if (vpnManager.selectedServer != null) {
                                Log.d(">>>>---", "-------------2----= ");
                                server = AppState.selectServer(vpnManager.serverList, vpnManager.selectedServer.vip);
                            } else {
                                Log.d(">>>>---",  "-------------3----= ");
                                server = AppState.selectServer(vpnManager.serverList, true);
                            }
                        }
                    } else {
                        server = AppState.selectServer(vpnManager.serverList, false);
                        Log.d(">>>>---",  "-------------1----= ");
                    }

                    vpnManager.selectServer(server);
                }

                vpnManager.connect();
            }
        }, 100);


    }

    /**
     * Does nothing after destroy or before the status view exists. It acts only when g reports
     * false for the main animation.
     */
    public void playLottie() {
        if (destroyed || vpnStatusView == null) {
            return;
        }
        LottieAnimationView lottie = vpnStatusView.getMainLottie();
        if (lottie != null && !lottie.g()) {
            lottie.d.k();
            lottie.d();
        }



    }

    /**
     * Counterpart of playLottie. It acts only when g reports true, and is used before the rating
     * prompt.
     */
    public void pauseLottie() {
        if (destroyed || vpnStatusView == null) {
            return;
        }
        LottieAnimationView lottie = vpnStatusView.getMainLottie();
        if (lottie != null && lottie.g()) {
            lottie.h();
        }

    }


    /**
     * Request 19 is the VpnService.prepare consent launched in onPrepareVpn.
     * Request 1001 comes from AppListActivity. Any other result, including a cancelled consent,
     * goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The 100 ms delay lets the consent screen return before connect runs again. A cancelled
        // consent falls through to the superclass.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vpnManager.connect();
                }
            }, 100);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
           // After the app list screen returns OK, the tips are reset. A live tunnel is stopped
           // and reconnected; with no tunnel, nothing else happens.
           vpnStatusView.resetStatus();
            vpnStatusView.updateTips();
            restartIfConnected();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (vpnStatusView == null) {
            vpnStatusView = findViewById(R.id.vpn_status_view);
        }
        // Calls h on all three animations and cancels the fail and tip animators, so nothing
        // animates while the screen is hidden. onStateChanged restarts the fail animator on the
        // next failure.
        vpnStatusView.lottieMain.h();
        vpnStatusView.lottieLight.h();
        vpnStatusView.lottieMoment.h();
        if (vpnStatusView.failAnimator != null) {
            vpnStatusView.failAnimator.cancel();
        }
        if (vpnStatusView.tipAnimator != null)
            vpnStatusView.tipAnimator.cancel();
        timer.cancel();
        timer.purge();
    }

    @Override
    public void onDestroy() {
        // Unregistering can throw if the receiver was never registered, so any error is swallowed
        // and the field is cleared either way.
        if (null != operationReceiver) {
            try {
                unregisterReceiver(operationReceiver);
            } catch (Throwable t) {
            }
            operationReceiver = null;
        }
        // Tells the rest of the app that the main screen is gone, the same flag onResume sets back
        // to false.
        AppSession.getInstance().isPaused = true;
        VpnStatusView statusView = vpnStatusView;
        // The status view's network receiver is unregistered through the view's own context. This
        // is done only when both exist, and failures are printed.
        if (statusView.context != null && statusView.netStateReceiver != null) {
            try {
                statusView.context.unregisterReceiver(statusView.netStateReceiver);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Removes only this screen's callback, found by index, so callbacks registered by others
        // on the shared manager stay in place.
        int index = vpnManager.indexOfCallback(vpnCallback);
        if (index >= 0) {
            vpnManager.callbacks.remove(index);
        }


        // Clearing the static lets the next onCreate build a new manager. Interrupting the ticker
        // ends its loop, whether it is sleeping or between ticks.
        AppOpenManagerNew.instance = null;
        if (tickerThread != null) {
            tickerThread.interrupt();
        }

        super.onDestroy();
    }

    /**
     * Consumes every options item without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return true;
    }




    @Override
    public void onStart() {
        super.onStart();

        // From here on, the session no longer counts as a cold start. The local coldStart copy
        // taken in onCreate still governs the first onResume.
        if (AppSession.isColdStart) {
            AppSession.isColdStart = Boolean.FALSE;
        }
        Context ctx = context;
        // Starts AppService only when no instance exists. Below API 26 it always tries. From API
        // 26 the platform refuses background service starts, and a failed start of any kind is
        // printed and ignored.
        if (AppService.instance == null) {
            try {
                Intent intent;
                if (Build.VERSION.SDK_INT < 26) {
                    intent = new Intent(ctx, AppService.class);
                } else {
                    // on newer systems the service is only started while the screen is on
                    if (!AppUtil.isScreenOn(ctx)) {
                        return;
                    }
                    intent = new Intent(ctx, AppService.class);
                }
                ctx.startService(intent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors the flag onDestroy sets, so other parts of the session can tell the main screen
        // is in front.
        AppSession.getInstance().isPaused = false;
        if (!coldStart) {
            ServiceHelper.connectVpn(context, false);
        }
        // Only the first resume after a cold start skips the call above.
        coldStart = false;

        if (vpnStatusView == null) {
            vpnStatusView = findViewById(R.id.vpn_status_view);
        }
        // Refreshes the status view only once it is attached, because its state is not ready
        // during the first layout pass.
        if (vpnStatusView.isAttachedToWindow()) {
            vpnStatusView.refresh();
        }

        // Pushes the stored device id into ServiceHelper on every resume, then checks whether the
        // VIP status needs to be queried again.
        Context appCtx = getApplicationContext();
        String deviceId = AppState.getDeviceId(appCtx);
        ServiceHelper.setDeviceId(appCtx, deviceId);

        checkVipStatus(false);


        // The VPN settings row is shown only on API 21 and above.
        if (AppUtil.getSdkInt() >= 21) {
            ViewUtil.showView(menuVpnSetting);
        } else {
            ViewUtil.hideView(menuVpnSetting);
        }

        Context ctx = context;
        if (Build.VERSION.SDK_INT >= 23 && !PreferUtil.getBooleanValue(ctx, null, "battery_red_point_clicked", false)) {
            AppUtil.isIgnoringBatteryOptimizations(ctx);
        }

        // Wakes every 2 s until interrupted, by the next onResume (which starts a new one) or by
        // onDestroy. The work is posted with runOnUiThread because it reads views and writes the
        // editor.
        if (tickerThread != null) {
            tickerThread.interrupt();
        }
        tickerThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(2000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While timerStatus is 1, each tick resets the service timer and
                                // rebuilds the time text from the saved connect info.
                                if (timerStatus == 1) {
                                    ServiceManager.resetTimer();

                                    Log.e("vvvvvvvvvvvvvvv11","timeeeeeee=444=====");


                                    Log.e("vvvvvvvvvvvvvvv","timeeeeeee=222=====");
                                    timerContext = MainActivity.this;

                                    ConnectedTimeInfo connectedInfo = AppState.getConnectedInfo(context);
                                    if (connectedInfo != null) {
                                        long connectedSince = connectedInfo.connectedTime;
                                        long totalTime = connectedInfo.totalTime;
                                        Log.e("vvvvvvvvvvvvvvvvvvvv222","======connectedTimeInfo.use_total_time========"+connectedSince);
                                        Log.e("vvvvvvvvvvvvvvvvvvvv222","======connectedTimeInfo.use_total_time====o22====" +totalTime);

                                        // A stored start of 0 or less is replaced by now and saved
                                        // under "connected_time1". The elapsed value then starts
                                        // at 0.
                                        if (connectedSince <= 0) {
                                            connectedSince = System.currentTimeMillis();
                                            PreferUtil.saveLongValue(timerContext, null, "connected_time1", connectedSince);
                                        }

                                        // Elapsed whole seconds. A negative value, from a clock
                                        // set back, saves now as the new start and shows 0.
                                        long time = (System.currentTimeMillis() - connectedSince) / 1000;
                                        if (time < 0) {
                                            PreferUtil.saveLongValue(timerContext, null, "connected_time1", System.currentTimeMillis());
                                            time = 0;
                                        }

                                        int second = 0;
                                        int minute = 0;
                                        int hours = 0;
                                        int day = 0;


                                        // Splits the seconds into days, hours, minutes and
                                        // seconds. For 93784 s: day 1 leaves 7384, hours 2 leaves
                                        // 184, minute 3, second 4. Days are then added back to the
                                        // hours, giving "26:03:04". Values under 60 fill only the
                                        // seconds.
                                        if (time >= 3600L * 24) {
                                            day = (int) (time / (3600L * 24));
                                            time = time - (long) day * 3600L * 24;
                                            hours = (int) (time / 3600L);
                                            time = time - (long) hours * 3600L;
                                            minute = (int) (time % 3600L / 60L);
                                            second = (int) (time % 60L);
                                        } else if (time < 3600L * 24 && time >= 3600) {
                                            hours = (int) (time / 3600L);
                                            time = time - (long) hours * 3600L;
                                            minute = (int) (time / 60L);
                                            second = (int) (time % 60L);
                                        } else if (time < 3600 && time >= 60) {
                                            minute = (int) (time / 60L);
                                            second = (int) (time % 60L);
                                        } else {
                                            second = (int) time;
                                        }

                                        if (day > 0) {
                                            hours += day * 24;
                                        }
                                        connectedTimeText = String.format(Locale.US, "%s:%s:%s", String.format(Locale.US, "%02d", hours), String.format(Locale.US, "%02d", minute), String.format(Locale.US, "%02d", second));
                                        editor.putString("s_time", connectedTimeText);
                                        editor.apply();
                                        Log.e("vvvvvvvvvvvvvvv11","timeeeeeee==main=1111==="+connectedTimeText);
                                        Log.e("vvvvvvvvvvvvvvv11","timeeeeeee=11=====");
                                    }
                                    // These three keys are written on every tick, even without
                                    // connect info, copied from the status view's static text
                                    // views.
                                    editor.putString("s_upload", VpnStatusView.uploadText.getText().toString());


                                    editor.putString("s_country", VpnStatusView.countryText.getText().toString());





                                    editor.putString("s_download", VpnStatusView.downloadText.getText().toString());


                                    editor.apply();
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        tickerThread.start();

    }





    /**
     * Pauses the main animation and logs "rating_2_show". Source 1 is the slide menu, 2 the server
     * guide, and any other value the connect-success screen.
     */
    public void onRatingShow(int i) {
        pauseLottie();
        Map<String, String> params = Analytics.createParams(context);
        if (i == 1) {
            params.put("show_on", "slidemenu");
        } else if (i == 2) {
            params.put("show_on", "server_guide");
        } else {
            params.put("show_on", "conn_succ");
        }
        params.put("vip", String.valueOf(Analytics.isVip(context)));
        Analytics.logEventWithParams(context, "rating_2_show", params);
    }

    public final void setAccountVisible(boolean vip) {
        if (vip) {
            ViewUtil.showView(menuAccount);
        } else {
            ViewUtil.hideView(menuAccount);
        }
    }

    /**
     * The account row appears only for a logged-in VIP. The plan label maps using_plan 0, 1, 2 and
     * 3 to weekly, monthly, yearly and daily. A missing plan or any other value gives the free
     * label.
     */
    public void updateVipInfo() {
        boolean vip = Analytics.isVip(vpnManager.context);
        String name = getString(R.string.plan_free);
        if (AppState.getAccount(context) != null && vip) {
            setAccountVisible(true);
            JSONObject jo = Analytics.getPlanInfo(context);
            if (jo != null && jo.has("using_plan")) {
                int period = jo.optInt("using_plan", -1);
                if (period == 0) {
                    name = context.getString(R.string.plan_weekly);
                } else if (period == 1) {
                    name = context.getString(R.string.plan_monthly);
                } else if (period == 2) {
                    name = context.getString(R.string.plan_yearly);
                } else if (period == 3) {
                    name = context.getString(R.string.plan_daily);
                } else {
                    name = context.getString(R.string.plan_free);
                }
            } else {
                name = context.getString(R.string.plan_free);
            }
        } else {
            isPlayServicesUsable(context);
            setAccountVisible(false);
        }

    }



    public void checkVipStatus(boolean force) {
        // Guards run in this order: network not ready, force set, a sync already running, no
        // connection. Any one of them returns without querying.
        if (!AppState.isNetworkReady(getApplicationContext())) {
            return;
        } else if (force) {
            return;
        }

        Context appCtx = context;
        if (VipStatusTask.isSyncing) {
            return;
        } else if (!NetUtil.isNetConnected(appCtx)) {
            return;
        }

        boolean uploadPlan = false;
        if (AppState.getAccount(appCtx) != null) {
            String vipUserId = Analytics.getVipUserId(appCtx);
            if (!TextUtils.isEmpty(vipUserId)) {
                // A stored success time of 0 means the status has never been queried, so the task
                // runs. Otherwise it runs when DateUtil.lastTimeIsBeforeNow, called with 12 and 3,
                // returns true for that time.
                long vipStatusQuerySuccessTime = PreferUtil.getLongValue(appCtx, null, "vip_status_query_success_time", 0L);

                if (vipStatusQuerySuccessTime == 0) {
                    uploadPlan = true;
                } else {
                    uploadPlan = DateUtil.lastTimeIsBeforeNow(vipStatusQuerySuccessTime, 12, 3);
                }
                if (uploadPlan) {
                    new VipStatusTask(appCtx).start();
                }
            }
        }

    }




    /**
     * The callback this screen registers on VpnManager. Its methods update the views, log
     * analytics and open the disconnect dialogs.
     */
    public VpnCallback vpnCallback = new VpnCallback() {
        @Override
        public void onIdle() {
            resetCountryIcon();
        }

        @Override
        public void onDisconnected() {
            // Stores the disconnect moment with false, the same call onConnected makes with true.
            AppState.saveConnectTime(context, System.currentTimeMillis(), false);
            resetCountryIcon();
        }


        @Override
        public void onButtonEnabled(boolean enable) {
            // The connect button may be absent, so it is checked for null before being enabled or
            // disabled.
            Button b = vpnStatusView.connectButton;
            if (b != null) {
                b.setEnabled(enable);
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onServicesInvalid() {
            Toast.makeText(context, R.string.label_services_invalid, Toast.LENGTH_LONG).show();
            vpnStatusView.showServerRefresh();
        }

        @Override
        public void onDisconnectClick() {
            // Builds a new disconnect dialog on every call. The dialog's views go into the shared
            // dialog fields, so loadDialogBanner fills the current dialog.
            Analytics.logDisconnect(context, null);

            try {
                Analytics.isVip(context);
            } catch (Exception e) {
            }
                // disconnect dialog

                final Dialog disconnectDialog = new Dialog(MainActivity.this);
                disconnectDialog.setContentView(R.layout.dialog_no_native_ad);
                disconnectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disconnectDialog.show();


                TextView no = disconnectDialog.findViewById(R.id.ad_cancel);
                TextView ok = disconnectDialog.findViewById(R.id.ad_ok);
                dialogNativeFrame = disconnectDialog.findViewById(R.id.lytTempBig1);
                Space space = disconnectDialog.findViewById(R.id.space1);
                NativeAdLayout frameLayout = disconnectDialog.findViewById(R.id.native_ad_container1);
                dialogAdPlaceholder = disconnectDialog.findViewById(R.id.fl_adplaceholder1);

                TextView tvSpace = disconnectDialog.findViewById(R.id.tvSpace);
                LinearLayout google_banner_layout = disconnectDialog.findViewById(R.id.google_banner);

                dialogBannerLayout = disconnectDialog.findViewById(R.id.ll_banner);
                dialogBannerText = disconnectDialog.findViewById(R.id.banner_txt);

                loadDialogBanner(AdConfig.disconnectDialogBanner);

                //all click listener
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(">>>>---", "vpn ---- Close= ");
                        YandexMetrica.reportEvent("dialog_cancel_vpn");
                        Analytics.logDisconnect(context, null);
                        disconnectDialog.dismiss();
                    }
                });


                // Confirming logs the session length and traffic, disconnects, stops AppService if
                // it runs, and opens the disconnect summary. The dialog is dismissed before that
                // screen starts.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("<<<", "Disconnectr22222");
                        pendingAction = 2;

                        Log.d(">>>>---", "dialog_disconnect_vpn ---- ok= >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                        YandexMetrica.reportEvent("dialog_disconnect_vpn");
                        Analytics.logDisconnect(context, null);
                        if (!Analytics.isVip(context)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                }
                            }, 50);
                        }
                        {
                            // Duration is counted from the saved connect time, and traffic is the
                            // sum of the first two stat counters. For example, a connection made
                            // 90 s ago with stats {1000, 5000} logs 90 and 6000. A duration of 0
                            // or less logs nothing.
                            long[] flow = SignalHelper.getInstance().getStat();
                            ConnectedTimeInfo timeInfo = AppState.getConnectedInfo(context);
                            if (timeInfo != null) {
                                int duration = (int) ((System.currentTimeMillis() - timeInfo.connectedTime) / 1000);
                                if (duration > 0) {
                                    long traffic = 0;
                                    if (flow != null && flow.length >= 2) {
                                        traffic = flow[1] + flow[0];
                                    }
                                    Analytics.logConnectDuration(context, duration, traffic);
                                }
                            }
                        }

                        vpnManager.disconnect();


                        // In automatic mode the flag is swapped for the generic server icon. A
                        // manual choice keeps its flag.
                        if (vpnManager.selectType == 0) {
                            countryIcon.setImageResource(R.drawable.o_servers_ic);
                        }
                        if (AppState.isServiceRunning(context)) {
                            try {
                                // A NullPointerException from the stop, such as one raised when
                                // AppService.instance is null, is ignored.
                                ServiceManager.getInstance().stopService(AppService.instance);
                            } catch (NullPointerException ignored) {
                            }
                        }
                        {
                            disconnectDialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, DisconnectInfoActivity.class);
                            startActivity(intent);
                            YandexMetrica.reportEvent("VPN_Disconnected");
                            Log.d(">>>>---", " VPN  Disconnected = 222");
                            Toast.makeText(MainActivity.this, "VPN Disconnected", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


        }


        @Override
        public void onServerSelected(ServerInfo srv) {
            updateServerInfo();
        }

        @Override
        public void onServerChanged(ServerInfo srv) {
        }


        // Same dialog as onDisconnectClick, minus the event report and pendingAction on cancel and
        // confirm. The dialog is dismissed after the summary screen starts.
        @Override
        public void onShowDisconnectDialog() {
            {
                final Dialog disconnectDialog = new Dialog(MainActivity.this);
                disconnectDialog.setContentView(R.layout.dialog_no_native_ad);
                disconnectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disconnectDialog.show();


                TextView no = disconnectDialog.findViewById(R.id.ad_cancel);
                TextView ok = disconnectDialog.findViewById(R.id.ad_ok);
                dialogNativeFrame = disconnectDialog.findViewById(R.id.lytTempBig1);
                Space space = disconnectDialog.findViewById(R.id.space1);
                NativeAdLayout frameLayout = disconnectDialog.findViewById(R.id.native_ad_container1);
                dialogAdPlaceholder = disconnectDialog.findViewById(R.id.fl_adplaceholder1);

                TextView tvSpace = disconnectDialog.findViewById(R.id.tvSpace);
                LinearLayout google_banner_layout = disconnectDialog.findViewById(R.id.google_banner);

                dialogBannerLayout = disconnectDialog.findViewById(R.id.ll_banner);
                dialogBannerText = disconnectDialog.findViewById(R.id.banner_txt);

                loadDialogBanner(AdConfig.disconnectDialogBanner);

                //all click listener
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.logDisconnect(context, null);
                        disconnectDialog.dismiss();
                    }
                });


                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("<<<", "Disconnectr");
                        Analytics.logDisconnect(context, null);
                        if (!Analytics.isVip(context)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                }
                            }, 50);
                        }
                        {
                            long[] flow = SignalHelper.getInstance().getStat();
                            ConnectedTimeInfo timeInfo = AppState.getConnectedInfo(context);
                            if (timeInfo != null) {
                                int duration = (int) ((System.currentTimeMillis() - timeInfo.connectedTime) / 1000);
                                if (duration > 0) {
                                    long traffic = 0;
                                    if (flow != null && flow.length >= 2) {
                                        traffic = flow[1] + flow[0];
                                    }
                                    Analytics.logConnectDuration(context, duration, traffic);
                                }
                            }
                        }

                        vpnManager.disconnect();


                        if (vpnManager.selectType == 0) {
                            Log.d("<<<", "=============Servr===========#####");
                            countryIcon.setImageResource(R.drawable.o_servers_ic);
                        }
                        if (AppState.isServiceRunning(context)) {
                            try {
                                ServiceManager.getInstance().stopService(AppService.instance);
                            } catch (NullPointerException ignored) {
                            }
                        }
                        {
                            Intent intent = new Intent(MainActivity.this, DisconnectInfoActivity.class);
                            startActivity(intent);
                            YandexMetrica.reportEvent("VPN_Disconnected");
                            Log.d(">>>>---", " VPN  Disconnected =  11");
                            Toast.makeText(MainActivity.this, "VPN Disconnected", Toast.LENGTH_SHORT).show();
                            disconnectDialog.dismiss();


                        }

                    }
                });
            }

        }

        @Override
        public void onConnectStart() {


            // Logs whether fast connect is on and the list id of the selected server, or "0" when
            // none is selected.
            Map<String, String> params = Analytics.createParams(context);
            params.put("fast_connect", String.valueOf(vpnManager.fastConnect));
            params.put("list", vpnManager.selectedServer == null ? "0" : vpnManager.selectedServer.listId);
            Analytics.logEventWithParams(context, "vpn_4_connect_start", params);
            // Drops every pending runnable on this handler, including autoConnectRunnable and
            // connectedCheckRunnable, and empties the shared TaskQueue. Nothing queued before a
            // connect start survives it.
            handler.removeCallbacksAndMessages(null);
            TaskQueue queue = TaskQueue.getInstance();
            queue.handler.removeCallbacksAndMessages(null);
            queue.tasks.clear();
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected(final ServerInfo s) {
            // A fresh record, total 0 and start now, is what the ticker reads to build
            // connectedTimeText.
            ConnectedTimeInfo timeInfo = new ConnectedTimeInfo();
            timeInfo.totalTime = 0;
            timeInfo.connectedTime = System.currentTimeMillis();
            AppState.saveConnectedInfo(context, timeInfo);
            Log.e("vvvvvvvvvvvvvvvvvvvv222","=============="+timeInfo.totalTime);
            AppState.saveConnectTime(context, System.currentTimeMillis(), true);
            // the connect animation is only played with enough memory and power saving off
            if (AppSession.getInstance().memorySize > 1048576L) {
                Context ctx = context;
                if (ctx == null || !((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode()) {
                    vpnStatusView.setLottieMommentAndLight(new AnimatorEndListener() {
                        @Override
                        public void onAnimEnd(Animator animator) {
                            vpnManager.setState(ConnectState.CONNECTED);
                        }
                    });
                } else {
                    vpnManager.setState(ConnectState.CONNECTED);
                }
            } else {
                vpnManager.setState(ConnectState.CONNECTED);
            }

            Context ctx = context;
            String listId = s.listId;
            long connectTime = vpnManager.connectTime;
            int failCount = vpnManager.failCount;
            boolean fastConnect = vpnManager.fastConnect;
            // A negative connect time skips the success event. Of the rest, only connects of 35 s
            // or less are logged: up to 5 s as "less_five", 6 to 10 s as "five_ten", and 11 to 35
            // s as "greater_ten". For example, 7400 ms gives 7 s, which is "five_ten".
            if (connectTime >= 0L) {
                Bundle bundle = new Bundle();
                HashMap<String, String> params = new HashMap<>();
                bundle.putLong("connect_time", connectTime);
                params.put("connect_time", String.valueOf(connectTime));
                bundle.putInt("FailNum", failCount);
                params.put("FailNum", String.valueOf(failCount));
                int seconds = (int) (connectTime / 1000L);
                if (seconds <= 35) {
                    String key;
                    String value;
                    if (seconds <= 5) {
                        key = "less_five";
                        value = "<5s";
                    } else if (seconds > 5 && seconds <= 10) {
                        key = "five_ten";
                        value = "5-10s";
                    } else {
                        key = "greater_ten";
                        value = ">10s";
                    }
                    bundle.putString(key, value);
                    params.put(key, value);
                    String newUser = String.valueOf(AppState.isNewUser(ctx));
                    if (ctx != null) {
                        bundle.putString("isNewUser", newUser);
                        params.put("isNewUser", newUser);
                    }
                    String country = ServiceHelper.getCountryCode(ctx);
                    bundle.putString("country", country);
                    params.put("country", country);
                    String netType = NetUtil.getNetType(ctx);
                    bundle.putString("net_type", netType);
                    params.put("net_type", netType);
                    boolean vip = Analytics.isVip(ctx);
                    bundle.putString("fast_connect", String.valueOf(fastConnect));
                    params.put("fast_connect", String.valueOf(fastConnect));
                    bundle.putString("vip", String.valueOf(vip));
                    params.put("vip", String.valueOf(vip));
                    bundle.putString("list", listId);
                    params.put("list", listId);
                    EventTracker.getInstance();
                    Analytics.logEvent("vpn_4_connect_succ", params);
                    HashMap<String, String> result = new HashMap<>();
                    result.put("conn", "success");
                    Analytics.reportEvent("vpn_4_connect_succ_time", result);
                }
            }

            // Each failure counter is reported once with the connect that follows it, then reset
            // to 0. This keeps the next session's counts separate.
            if (serverRefreshCount > 0) {
                Map<String, String> params = Analytics.createParams(context);
                params.put("FailNum", String.valueOf(serverRefreshCount));
                Analytics.logEventWithParams(context, "vpn_1_show_server_refresh", params);
                serverRefreshCount = 0;
            }
            if (vpnManager.refreshCount > 0) {
                Log.d("<<<", "========Server1==========");
                Map<String, String> params = Analytics.createParams(context);
                params.put("FailNum", String.valueOf(vpnManager.refreshCount));
                Analytics.logEventWithParams(context, "vpn_2_server_refresh", params);

                vpnManager.refreshing = false;
                vpnManager.refreshCount = 0;
            }
            if (connectRetryCount > 0) {
                Map<String, String> params = Analytics.createParams(context);
                params.put("FailNum", String.valueOf(connectRetryCount));
                Analytics.logEventWithParams(context, "vpn_1_show_connect_retry", params);
                connectRetryCount = 0;
            }

            // Schedules the connected check 60 s after this connect.
            handler.removeCallbacksAndMessages(connectedCheckRunnable);
            handler.postDelayed(connectedCheckRunnable, 60000);
        }

        @Override
        public void onStateChanged(ConnectState state) {
            // Every state change first hides the retry and refresh prompts. While connecting, the
            // country icon is disabled and dimmed to alpha 0.1; any other state enables it at full
            // alpha.
            vpnStatusView.showConnectRetry(false);
            vpnStatusView.hideServerRefresh();
            if (state == ConnectState.CONNECTING) {
                ViewUtil.disableView(countryIcon);
                countryIcon.setAlpha(0.1f);
            } else {
                ViewUtil.enableView(countryIcon);
                countryIcon.setAlpha(1f);
                if (state == ConnectState.FAIL) {
                    // On a failure, auto-retry mode counts it and offers the server refresh.
                    // Otherwise it counts a manual retry and runs the bouncing fail animation.
                    if (ServiceHelper.isAutoRetryEnabled(context)) {
                        serverRefreshCount += 1;
                        vpnStatusView.showServerRefresh();
                    } else {
                        connectRetryCount += 1;
                        VpnStatusView view = vpnStatusView;
                        // The animator is built once per status view: a 1 s vertical bounce from
                        // -15 to 0 to 5, reversed and repeated forever. It is started only if not
                        // already running, and onPause cancels it.
                        if (view.failAnimator == null) {
                            view.failAnimator = new AnimatorSet();
                            ObjectAnimator animator = SignalAnimUtil.obtainTranslateyAnimator(view.failView, 1000L, -15f, 0f, 5f);
                            animator.setRepeatMode(ValueAnimator.REVERSE);
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            view.failAnimator.playTogether(animator);
                        }
                        if (!view.failAnimator.isRunning()) {
                            view.failAnimator.start();
                        }
                        view.updateTips();

                    }
                }
            }
        }

        @Override
        public void onPrepareVpn() {
            try {
                // Any exception from preparing or launching the consent screen shows the
                // unsupported-system message and returns the manager to IDLE. A consent result
                // with code 19 comes back through onActivityResult.
                startActivityForResult(VpnService.prepare(vpnManager.context), 19);
            } catch (Exception ex2) {
                try {
                    showMessage(R.string.no_vpn_support_system, true);
                    vpnManager.setState(ConnectState.IDLE);
                } catch (NullPointerException ex3) {

                    showMessage(R.string.no_vpn_support_system, true);
                }
            }
        }

        @Override
        public void onServerReset() {
            // Switches to automatic mode with a free-tier server, then sends code 107 so that
            // OperationReceiver reconnects with it.
            vpnManager.selectType = 0;
            vpnManager.selectServer(AppState.selectServer(vpnManager.serverList, false));
            ServiceHelper.sendOperation(context, 107);
        }



    };

    public void resetCountryIcon() {
        // The generic icon replaces the flag only in automatic mode and only when there is no
        // connection, active or in progress.
        if (vpnManager.selectType == 0 && VpnManager.currentState != ConnectState.CONNECTED && VpnManager.currentState != ConnectState.CONNECTING) {
            countryIcon.setImageResource(R.drawable.o_servers_ic);
        }
    }

    public void updateServerInfo() {
        ServerInfo server = vpnManager.selectedServer;
        if (server != null) {
            Resources resources = context.getResources();
            // Looks up a drawable named "flag_" plus the lower-case country code; for example,
            // "US" looks up flag_us. A result of 0 means no such drawable, so the generic icon is
            // used, although the display name set below still replaces the fallback text. A null
            // countryCode throws here, outside the try.
            int flagId = resources.getIdentifier(new StringBuilder().append("flag_").append(server.countryCode.toLowerCase(Locale.US)).toString(), "drawable", context.getPackageName());
            if (flagId == 0) {
                VpnStatusView.countryText.setText("Select Country");
                flagId = R.drawable.o_servers_ic;
            }
            try {
                String cc = server.countryCode.toLowerCase(Locale.US);
                String id = server.serverId;

                // The lower-case country code and server id are saved for other screens. The
                // country text then shows the locale's display name, such as "United States" for
                // "us".
                editor.putString("s_flag", cc);
                editor.putString("s_id", id);

                Log.e("vvvvvvvvvvvvv","==ssss==t.getCountry())=="+id);
                editor.apply();
                VpnStatusView.countryText.setText(new Locale("", cc).getDisplayCountry());
                countryIcon.setImageResource(flagId);
            } catch (Exception e) {
                // On any failure in the block above, s_flag holds "Select Country" instead of a
                // code, and the generic icon is shown.
                String country = server.countryCode;
                String cc = country.toLowerCase(Locale.US);
                editor.putString("s_flag", "Select Country");
                editor.apply();

                VpnStatusView.countryText.setText("Select Country");
                countryIcon.setImageResource(R.drawable.o_servers_ic);
            }
        }
    }


    /**
     * Failures seen since the last successful connect, split by whether auto-retry was on.
     * onConnected reports them and resets them.
     */
    public int serverRefreshCount = 0;
    public int connectRetryCount = 0;

    /**
     * One-retry guards for the three banner loaders. They are set on the first failure and never
     * cleared.
     */
    public boolean mainBannerRetried = false;
    public boolean dialogBannerRetried = false;
    public boolean exitBannerRetried = false;

    /**
     * Code of the screen to open once the interstitial flow ends: 1 and 5 server list, 3 settings,
     * 4 and 6 app list, 2 nothing. The value is not cleared after use, so the next tap overwrites
     * it.
     */
    public int pendingAction = 0;


    public void showInterstitial(final Activity activity) {
        // Once maxInterstitialShows ads have shown, the counter is left unchanged.
        if (AdConfig.showCount == AdConfig.maxInterstitialShows) {
            handlePendingAction();
            return;
        }
        YandexMetrica.reportEvent("inter load math call");
        // interstitialCounter either grows by one or restarts from gapBetweenInterstitials.
        // AdConfig.shouldShowInterstitial reads it next.
        AdConfig.interstitialCounter = AdConfig.counterEnabled ? AdConfig.interstitialCounter + 1 : AdConfig.gapBetweenInterstitials;

        Log.d("mmmmmmi----", "load call");

        if (AdConfig.shouldShowInterstitial()) {
            // The progress dialog is handed to the load callback, so MainInterstitialCallback can
            // reach it once the ad is loaded.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, "Ads is Loading", "Please wait...", true);

            q2.f_2 adRequest = new q2.f_2(new q2.f_2.a_2());
            z2.a_2.a(activity, AdConfig.interstitialId, adRequest, new InterstitialLoadCallback(progressDialog) {
                // On success the ad is stored, d is called with the activity, and a
                // MainInterstitialCallback built on this load callback is attached through b.
                // handlePendingAction is not called on this path.
                @Override
                public void b(Object result) {
                    z2.a_2 r = (z2.a_2) result;
                    YandexMetrica.reportEvent("inter load success");
                    interstitialAd = r;
                    Log.d("mmmmmmi----", "load success");
                    interstitialAd.d(activity);
                    r.b(new MainInterstitialCallback(this));


                }

                @Override
                public void a(m_2 error) {
                    YandexMetrica.reportEvent("inter Failed_" + error.a);
                    Log.d("mmmmmmi----", "load failed ");
                    interstitialAd = null;

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    handlePendingAction();
                }



            });

        } else {
            handlePendingAction();
        }


    }


    /**
     * Reads pendingAction and opens the matching screen. Codes 1 and 5 do nothing while
     * connecting. Codes 4 and 6 also store the "tap_menu_icon" flag, open the app list for request
     * 1001 and log "vpn_setting". Code 5 also stores the server-icon flag and updates the tips.
     */
    public final void handlePendingAction() {
        int action = pendingAction;
        Intent intent;


        if (action == 1) {
            if (vpnManager.isConnecting()) {
                return;
            }
            intent = new Intent(context, ServicesActivity.class);
            startActivity(intent);
            Log.d(">>>>---", " ----  united states text click = ");

        } else if (action == 2) {

        } else if (action == 3) {

            intent = new Intent(context, SettingActivity.class);
            startActivity(intent);
        } else if (action == 4) {
            if (!PreferUtil.getBooleanValue(context, null, "tap_menu_icon", false)) {
                PreferUtil.saveBooleanValue(context, null, "tap_menu_icon", true);
            }
            intent = new Intent(context, AppListActivity.class);
            startActivityForResult(intent, 1001);

            Analytics.logEventWithParams(context, "vpn_setting", null);

        } else if (action == 5) {
            if (vpnManager.isConnecting()) {
                return;
            }
            if (!AppState.isServerIconTapped(context)) {
                PreferUtil.saveBooleanValue(context, null, "tap_server_icon", true);
            }
            vpnStatusView.updateTips();
            intent = new Intent(context, ServicesActivity.class);
            startActivity(intent);


        }else if (action == 6) {
            if (!PreferUtil.getBooleanValue(context, null, "tap_menu_icon", false)) {
                PreferUtil.saveBooleanValue(context, null, "tap_menu_icon", true);
            }
            intent = new Intent(context, AppListActivity.class);
            startActivityForResult(intent, 1001);

            Analytics.logEventWithParams(context, "vpn_setting", null);

        }

    }

    /**
     * Applies the given flags and a 100 ms delay, targets the given view, and picks u7.a_2 as the
     * shape when g is CIRCLE, otherwise u7.d_2. Any exception during setup returns null, so
     * callers must check the result.
     */
    public final w7.b_2 createGuideView(View view, String title, boolean showOnce, boolean removeOnTouch,
                                            boolean fixOverlay, boolean performClick, boolean dismissOnTouch,
                                            boolean enableRightIcon, boolean enableLeftIcon,
                                            u7.c_2 gravity, u7.b_2 type, u7.f_2 shape, String usageId, boolean showNow,
                                            s7.e_2 listener) {
        try {
            w7.b_2 guideView = new w7.b_2(this);
            guideView.K = showOnce;
            guideView.M = removeOnTouch;
            guideView.setEnableRightIconView(enableRightIcon);
            guideView.setEnableLeftIconView(enableLeftIcon);
            guideView.setFocusGravity(gravity);
            guideView.setFocusType(type);
            guideView.setDelay(100);
            guideView.p = fixOverlay;
            guideView.setPerformClick(performClick);
            guideView.setDismissOnTouch(dismissOnTouch);
            guideView.I = true;
            guideView.setTextViewInfo(title);
            guideView.setShapeType(shape);
            guideView.setTarget(new v7.b_2(view));
            guideView.setUsageId(usageId);
            guideView.setOnShowHideListener(new w7.b_2.b_3() {});
            guideView.setListener(listener);
            guideView.setShape(guideView.g == u7.f_2.CIRCLE ? new u7.a_2(guideView.u, guideView.s, guideView.t, guideView.B)
                    : new u7.d_2(guideView.u, guideView.s, guideView.t, guideView.B));
            guideView.a(this, showNow);
            return guideView;
        } catch (Exception e) {
            return null;
        }
    }



    public void showExitDialog() {
        // The dialog is reused: the banner of its last showing goes before a new one loads.
        exitBannerLayout.removeAllViews();
        loadExitBanner(AdConfig.exitDialogBanner);

        // The listeners are set again on every call, each replacing the previous one. Exit
        // dismisses the dialog, finishes every activity in the task and then sets isExitApp.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                MainActivity.this.finishAffinity();
                AppOpenManagerNew.isExitApp = true;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });

        // Opens the store page with the same web fallback as the menu entry, then dismisses the
        // dialog whichever link opened.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String url = AppContext.instance.getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + url));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                exitDialog.dismiss();
            }
        });




        // No ad is shown here. When the counter says an ad is due and one is loaded, a progress
        // dialog runs for 1.5 s before the exit dialog opens; in every other case the exit dialog
        // opens at once.
        if (showExitAd) {
            AdConfig.interstitialCounter = AdConfig.counterEnabled ? AdConfig.interstitialCounter + 1 : AdConfig.gapBetweenInterstitials;

            Log.e(">>>>fi----", "inter exite-- click_count=" + AdConfig.interstitialCounter + " , isTimer_Completed ="+AdConfig.counterEnabled+" , Origional_ads_show=" + AdConfig.showCount );

            if (AdConfig.shouldShowInterstitial()) {
                Log.d(">>>>main exite ()---", "AdsShowornot()  ");

                if (interstitialAd != null) {
                    final ProgressDialog progressDialog = ProgressDialog.show(this, "Ads is Loading", "Please wait...", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            exitDialog.show();


                        }
                    }, 1500);
                } else {
                    exitDialog.show();
                }
            } else {
                exitDialog.show();
            }
        } else {
            exitDialog.show();
        }



    }


    /**
     * Load callback of the main screen's interstitial; MainInterstitialCallback reaches the screen
     * and the progress dialog through it.
     */
    public abstract class InterstitialLoadCallback extends z2.b_2 {
        /**
         * Captures the outer screen, so code holding only the callback can still reach the
         * activity.
         */
        public final MainActivity activity = MainActivity.this;
        public final ProgressDialog progressDialog;

        public InterstitialLoadCallback(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }
    }
}
