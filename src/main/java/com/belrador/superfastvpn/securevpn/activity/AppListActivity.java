/*
 * Screen that lists installed apps and lets the user choose which ones use the VPN by keeping a
 * set of excluded package names. The list starts as the shared AppInfoCache list. loadAppList runs
 * LoadAppsTask to fetch the apps and sort them by name, then refreshList copies them into the
 * adapter and gives it the same disabledApps set, so toggles made through the adapter change that
 * set directly. disabledApps is the working copy and savedDisabledApps the stored version; on back
 * press the two are compared to decide whether to ask for a reconnect before saving. Banner
 * loading starts in onCreate, and interstitial loading runs on the back path.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArraySet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.belrador.superfastvpn.securevpn.R;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.AppUtil;
import com.signallab.lib.utils.BaseTask;
import com.signallab.lib.utils.PreferUtil;
import com.signallab.lib.utils.ViewUtil;
import com.signallab.lib.utils.model.AppInfo;
import com.yandex.metrica.YandexMetrica;

import adapters.AppListAdapter;
import adapters.OnReloadListener;
import config.AdConfig;
import app.resources.Analytics;
import app.ui.AppListAdLoadCallback;
import base.BaseActivity;
import base.AppInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import q2.i_2;
import q2.k_2;
import q2.m_2;

import vpn.VpnManager;

public class AppListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        OnReloadListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Kept so loadAppList can skip starting a second load while one is still running.
     */
    public LoadAppsTask loadTask;
    /**
     * Starts as the cache's own list object, so a load that clears and refills it changes the
     * cached list in place.
     */
    public List<AppInfo> appList;
    public AppListAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LinearLayout selectAllLayout;
    public TextView headerTitle;
    public ImageView selectAllSwitch;
    /**
     * Recomputed by updateSelectAllState from the disabled set: true only when nothing is
     * disabled.
     */
    public boolean allSelected = false;

    /**
     * Built once by showApplyDialog and reused, then dismissed in onDestroy.
     */
    public Dialog dialog;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    /**
     * Set after the first failure, so the banner load is retried at most once per screen instance.
     */
    public boolean bannerRetried = false;

    public z2.a_2 interstitialAd;
    public FrameLayout googleBannerFrame;

    /**
     * Snapshot of the stored excluded packages, refreshed only by loadDisabledApps; onBackPressed
     * compares it with disabledApps to detect edits.
     */
    public Set<String> savedDisabledApps;
    /**
     * Working set of excluded package names. After refreshList the adapter holds this same object,
     * so the set must be changed in place, never replaced.
     */
    public Set<String> disabledApps;


    @Override
    public boolean isAdsEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // With a list already loaded, a pull only rereads the stored set and redraws without
        // rescanning apps; a missing or empty list starts a full load.
        if (appList != null && appList.size() > 0) {
            refreshLayout.setRefreshing(true);
            loadDisabledApps();
            refreshList();
            refreshLayout.setRefreshing(false);
        } else {
            loadAppList();
        }
    }

    public void loadBannerAd(String id){

        YandexMetrica.reportEvent("banner_load_call_AppListtAct");
        Log.d(">>>>fi----","banner_load_call_AppListtAct ");

        k_2 adView = new i_2(this);
        adView.setAdUnitId(id);
        bannerLayout.addView(adView);

        q2.f_2.a_2 builder = new q2.f_2.a_2();
        q2.f_2 adRequest = new q2.f_2(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width is converted to density-independent units: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        q2.g_2 adSize = q2.g_2.b(adWidth,100);

        adView.setAdSize(adSize);
        adView.a(adRequest);

        adView.setAdListener(new q2.c_2() {

            @Override
            public void h() {
                bannerText.setText("");
                YandexMetrica.reportEvent("banner_load_success_AppListtAct");
                Log.d(">>>>fi----","banner_load_success_AppListtAct ");

            }


            @Override
            public void f(m_2 errorCode) {
                YandexMetrica.reportEvent("banner_failed_AppListtAct_"+errorCode.a);
                Log.e(">>>>", "onAdFailedToLoad............."+errorCode.a);
                // Retry once with the same banner ad unit
                if (!bannerRetried){
                    bannerRetried = true;
                    loadBannerAd(AdConfig.appListActBanner);
                }
            }
        });
    }

    public final int countSelectedApps() {

        // A missing or empty adapter list counts as zero selected.
        int total = adapter.apps == null ? 0 : adapter.apps.size();
        if(total<=0){
            return 0;
        }

        // Only listed apps count: the saved set may still hold apps that are no longer installed.
        int selected = 0;
        // With 10 listed apps and a disabled set of 5, 2 of them no longer installed, only 3
        // listed apps are excluded, so the result is 7 rather than 5.
        for (AppInfo info : adapter.apps) {
            if (!disabledApps.contains(info.getPackageName())) {
                selected++;
            }
        }
        return selected;
    }


    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i +" : "+ elements[i].toString());
        }

        Log.d(">>>>---","app list use vpn activity oncreate = ");
        YandexMetrica.reportEvent("oncreate_applist_act");

        NativeAdLayout nativeBannerLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        TextView nativeBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleBannerFrame = findViewById(R.id.frame_layout_google);
        LinearLayout googleBannerLayout = findViewById(R.id.google_banner);
        bannerLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);

        loadBannerAd(AdConfig.appListActBanner);

        initCommonViews();

        // Both sets start empty here and are later filled in place by loadDisabledApps.
        disabledApps = new ArraySet<>();
        savedDisabledApps = new ArraySet<>();
        appList = AppInfoCache.getInstance().appInfoList;

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.list);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_main_content_text);

        headerTitle = findViewById(R.id.app_header_title);

        selectAllLayout = findViewById(R.id.select_all_layout);
        selectAllSwitch = findViewById(R.id.select_all_switch);

        adapter = new AppListAdapter(context, this);
        adapter.listener = new AppListAdapter.Listener() {};
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        recyclerView.setItemAnimator(new v0.k_2());
        recyclerView.setAdapter(adapter);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip is provisional: updateSelectAllState below recomputes allSelected from
                // the set sizes.
                allSelected = !allSelected;
                // Not all selected: every app goes into the disabled set
                if (!allSelected) {
                    AppListAdapter adp = adapter;
                    for (AppInfo info : adp.apps) {
                        adp.disabledPackages.add(info.getPackageName());
                    }
                } else {
                    AppListAdapter adp = adapter;
                    if (adp.disabledPackages != null) {
                        adp.disabledPackages.clear();
                    }
                }

                adapter.a.b();
                updateSelectAllState();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only a non-empty list is written back, so an empty result never replaces the cached
        // list.
        if (appList != null && appList.size() > 0) {
            AppInfoCache.getInstance().appInfoList = appList;
        }
        super.onDestroy();
        Analytics.dismissDialog(context, dialog);
    }

    public class LoadAppsTask extends BaseTask {

        @Override
        public Object doingBackground() {
            try {
                List<AppInfo> applist = AppUtil.getAllAppInfo(AppListActivity.this.context);
                // An empty list is returned as it is, skipping the sort.
                if (applist.size() <= 0) {
                    return applist;
                }

                Collections.sort(applist, new NameComparator());

                return applist;
            } catch (Exception e) {
                return new ArrayList<AppInfo>();
            }
        }

        @Override
        public boolean isRunning() {
            return super.isRunning();
        }
    }

    /**
     * Orders apps by name, character by character, ignoring case. At the first difference it
     * returns the difference of the lower-cased characters; when one name is a prefix of the
     * other, the shorter sorts first.
     */
    public class NameComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            AppInfo data1 = (AppInfo) obj1;
            AppInfo data2 = (AppInfo) obj2;
            String name1 = data1.getAppName();
            String name2 = data2.getAppName();

            int len1 = name1.length();
            int len2 = name2.length();
            int len = Math.min(len1, len2);

            for (int i = 0; i < len; i++) {
                char char1 = name1.charAt(i);
                char char2 = name2.charAt(i);

                if (char1 != char2) {
                    char1 = Character.toUpperCase(char1);
                    char2 = Character.toUpperCase(char2);

                    if (char1 != char2) {
                        char1 = Character.toLowerCase(char1);
                        char2 = Character.toLowerCase(char2);

                        if (char1 != char2) {
                            // For "apple" and "Banana", 'a' and 'B' still differ in upper case
                            // ('A','B'), so the lower-case difference 'a' - 'b' = -1 puts apple
                            // first.
                            return char1 - char2;
                        }
                    }
                }
            }

            // Equal prefixes end here: "Map" against "Maps" returns 3 - 4 = -1.
            return len1 - len2;
        }
    }

    // ----------- AlertDialog ------------

    public final void showApplyDialog() {
        // The dialog is built on first use only; later calls show the same instance again.
        if (dialog == null) {
            d.g_2.a_2 builder = new d.g_2.a_2(context);
            // Text and the negative button are set directly on the builder's params
            AlertController.AlertParams params = builder.a;
            params.d = params.a.getText(R.string.label_reconnect_effect);
            builder.b(R.string.tip_apply);
            // The op_restart choice saves the set and returns RESULT_OK. The op_later choice below
            // saves and finishes without setting a result, so only restart reports success to the
            // caller.
            builder.c(R.string.op_restart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDisabledApps();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            params.i = params.a.getText(R.string.op_later);
            params.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDisabledApps();
                    finish();
                }
            };
            dialog = builder.a();
        }
        Analytics.showDialog(context, dialog);
    }

    // ----------- Function Interface ------------

    @Override
    public void onReload() {
        loadAppList();
    }

    public final void loadAppList() {
        // A new task starts only when none exists or the last one has finished; a request made
        // during a load is dropped.
        if (loadTask == null || !loadTask.isRunning()) {
            loadTask = new LoadAppsTask();
            loadTask.setListener(new BaseTask.OnTaskListener() {
                @Override
                public void onPrepare() {
                    // On the main thread, the only one that reads and changes the sets.
                    loadDisabledApps();
                    refreshLayout.setRefreshing(true);
                }

                @Override
                public void onSuccess(Object obj) {
                    refreshLayout.setRefreshing(false);
                    // If the screen was destroyed meanwhile, the list is left unchanged, but
                    // refreshList still runs.
                    if (!destroyed) {
                        appList.clear();
                        appList.addAll((List<AppInfo>) obj);
                    }
                    refreshList();
                }

                @Override
                public void onError() {
                    // On error the current list is redrawn unchanged.
                    refreshList();
                }
            });
            loadTask.exect();
        }
    }

    public void loadDisabledApps() {
        // If preferences return null, both sets keep their current contents.
        Set<String> apps = PreferUtil.getSet(context, "disable_app_list", "disable_app_list");
        if (apps != null) {
            // Both sets are cleared and refilled rather than reassigned, since the adapter may be
            // holding the disabledApps object itself.
            disabledApps.clear();
            disabledApps.addAll(apps);

            savedDisabledApps.clear();
            savedDisabledApps.addAll(apps);
        }
    }

    public void saveDisabledApps() {
        if (disabledApps != null) {
            // Uses the application context and the same two name arguments as loadDisabledApps, so
            // the next load reads this set back.
            PreferUtil.saveSet(this.getApplicationContext(), "disable_app_list",
                    "disable_app_list", disabledApps);
        }
    }

    public void updateSelectAllState() {
        // Nothing disabled means every app uses the VPN, so the switch is on and allSelected is
        // true. Any non-empty disabled set ends with the switch off and allSelected false. For
        // example, 0 of 10 disabled shows on, and 1 of 10 shows off.
        if (disabledApps.size() > 0) {
            if (disabledApps.size() == adapter.apps.size() ||
                    disabledApps.size() < adapter.apps.size()) {
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
            } else if (disabledApps.size() <= adapter.apps.size()) {
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
            } else {
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
            }
        } else {
            allSelected = true;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
        }

        // Locale.US keeps the number's formatting the same in every locale.
        headerTitle.setText(String.format(Locale.US, getString(R.string.label_use_vpn_for), countSelectedApps()));
        ViewUtil.showView(findViewById(R.id.app_list_header));
    }

    public void refreshList() {
        refreshLayout.setRefreshing(false);
        // The adapter receives the activity's set object itself, so later changes made in either
        // place are seen by both.
        adapter.disabledPackages = disabledApps;
        // A null list leaves the adapter's rows as they were.
        if (appList != null) {
            adapter.apps.clear();
            adapter.apps.addAll(appList);
        }
        adapter.a.b();
        updateSelectAllState();
    }

    @Override
    public void onBackPressed() {
        Runnable close = () -> { // leaves the screen, once no dialog is left to answer
        // Once showCount equals maxInterstitialShows, no interstitial is attempted. Otherwise the
        // counter is stepped, or set straight to gapBetweenInterstitials when counting is off,
        // before shouldShowInterstitial decides.
        if (AdConfig.showCount != AdConfig.maxInterstitialShows){
            YandexMetrica.reportEvent("inter load math call");
            if (AdConfig.counterEnabled){
                AdConfig.interstitialCounter++;
            }else {
                AdConfig.interstitialCounter = AdConfig.gapBetweenInterstitials;
            }
            Log.d("mmmmmmi----","load call");
            if (AdConfig.shouldShowInterstitial()) {
                // While the interstitial loads, an indeterminate progress dialog is shown and
                // passed, together with this activity, to AppListAdLoadCallback.
                ProgressDialog progressDialog = ProgressDialog.show(this, "Ads is Loading",
                        "Please wait...", true);

                q2.f_2.a_2 builder = new q2.f_2.a_2();
                q2.f_2 adRequest = new q2.f_2(builder);

                z2.a_2.a(this, AdConfig.interstitialId, adRequest,
                        new AppListAdLoadCallback(this,this,progressDialog));
            } else {
                e.a();
            }
        }else {
            e.a();
        }
        };

        try {
            // With apps listed but none selected, the user sees a tip and stays on the screen, and
            // nothing is saved.
            if (countSelectedApps() == 0 && adapter.apps.size() > 0) {
                d.g_2.a_2 builder = new d.g_2.a_2(context);
                builder.b(R.string.tip_none_select);
                builder.c(R.string.label_ok, null);
                Analytics.showDialog(context, builder.a());
            } else {
                // Ask to reconnect only when the disabled set changed while the VPN is up
                boolean changed = false;
                VpnManager vpnManager = VpnManager.instance;
                // Detection runs only while a session is connected or connecting; otherwise
                // changed stays false and the set is saved directly.
                if (vpnManager != null &&
                        (SignalService.isConnected() || vpnManager.isConnecting())) {
                    int size1 = disabledApps.size();
                    int size2 = savedDisabledApps.size();
                    if (size1 > 0) {
                        // Saved {a,b} and current {a,c} have equal sizes, but c is missing from
                        // the saved set, so changed becomes true. An empty current set with saved
                        // {a} is caught by the size2 branch, and two empty sets count as
                        // unchanged.
                        if (size1 != size2) {
                            changed = true;
                        } else {
                            for (String key : disabledApps) {
                                if (!savedDisabledApps.contains(key)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    } else if (size2 > 0) {
                        changed = true;
                    }
                }

                if (changed) {
                    // Both dialog choices save the set themselves.
                    showApplyDialog();
                } else {
                    // The set is saved before close runs, so the stored set is current even when
                    // an interstitial follows.
                    saveDisabledApps();
                    close.run();
                }
            }
        } catch (Throwable e) {
        }
    }
}
