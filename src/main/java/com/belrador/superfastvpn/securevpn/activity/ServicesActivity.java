/*
 * Server selection screen: two ServerPageFragment pages in a ViewPager, both fed the same
 * vpnManager.serverList, with a tab bar and a swipe-refresh layout that follows the current page.
 * Refreshes come from the swipe or the refresh button and go through onRefresh, which starts a
 * ServerLoadThread. ServicesReceiver redraws the lists 500 ms after a matching broadcast and stops
 * the spinner. loadServers redraws after a ServerListTask succeeds. returnToMain hands a chosen
 * ServerInfo to vpnManager and closes the screen, and back presses share the interstitial counting
 * in AdConfig.
 */
package com.belrador.superfastvpn.securevpn.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.view.TabSelectView;
import com.signallab.lib.utils.AppUtil;
import com.signallab.lib.utils.NetUtil;
import com.signallab.lib.utils.BaseTask;
import com.signallab.lib.utils.view.SignalSwipeRefreshLayout;
import com.yandex.metrica.YandexMetrica;

import base.BaseActivity;

import config.AdConfig;

import data.ServerSet;

import fragments.ServerListFragment;
import fragments.ServerPageFragment;

import app.ui.ServicesAdLoadCallback;
import app.ui.StopRefreshTask;

import app.resources.Analytics;

import model.ServerInfo;

import requests.ServerListTask;

import threads.ServerLoadThread;

import util.OperationBroadcaster;

import helper.ServiceHelper;

import vpn.VpnManager;

import java.util.ArrayList;

import p0.j_2;
import p0.q_2;

import q2.c_2;
import q2.f_2;
import q2.g_2;
import q2.i_2;
import q2.k_2;
import q2.m_2;

public class ServicesActivity extends BaseActivity implements View.OnClickListener, TabSelectView.OnTabSelectListener, SwipeRefreshLayout.OnRefreshListener {
    public static final int ZERO = 0;
    public ImageView refreshButton;
    public VpnManager vpnManager;
    public ServicesReceiver mReceiver;
    public SignalSwipeRefreshLayout mRefreshLayout;
    public TabSelectView tabSelect;
    public LinearLayout bannerContainer;
    public TextView bannerText;
    public ViewPager mViewPager;
    /**
     * Right-to-left flag read once in onCreate. While it is true, the page order is mirrored, and
     * onResume compares it with the current setting.
     */
    public boolean mRTL = false;
    public ServerListFragment mPageFirst;
    public ServerListFragment mPageSecond;
    public FrameLayout google_frame;
    public z2.a_2 interstitialAd;
    public boolean bannerRetried = false;
    /**
     * The page the refresh layout works with. It is set in onCreate and again each time the pager
     * listener's c runs.
     */
    public ServerListFragment mCurrentFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_services);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Print stack trace elements
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTraceElements[i].toString());
        }

        YandexMetrica.reportEvent("oncreat_Services_select_conutry");
        Log.d(">>>>---","Services   activity oncreate = ");

        ///facebook banner
        NativeAdLayout bannerADContainer = findViewById(R.id.native_banner_ad_layout_facebook);
        TextView txtSpace = findViewById(R.id.text_view_facebook_native_banner);
        google_frame = findViewById(R.id.frame_layout_google);
        LinearLayout lytBig = findViewById(R.id.google_banner);
        txtSpace = findViewById(R.id.text_view);
        bannerContainer = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        // The banner load starts before refreshSetup and the pager setup. It needs only
        // bannerContainer and bannerText, found just above.
        loadBanner(AdConfig.saveActBanner);

        refreshSetup();
        vpnManager = VpnManager.instance;
        mRTL = Analytics.isRtl(this);

        if (getIntent() != null) {
            getIntent().getBooleanExtra("purchase", true);
        }

        refreshButton = findViewById(R.id.services_tb_refresh);
        mRefreshLayout = findViewById(R.id.service_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);

        tabSelect = findViewById(R.id.tab_select);
        tabSelect.setupTabs();

        // Two separate instances of the same fragment class. showServers gives both the same
        // ServerSet, so the pages differ only by position.
        mPageFirst = new ServerPageFragment();
        mPageSecond = new ServerPageFragment();

        mViewPager = findViewById(R.id.service_viewpager);
        mViewPager.setAdapter(new ServicesPagerAdapter(q()));
        ViewPager.h_2 pageListener = new ViewPager.h_2() {
            @Override
            public void a(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void b(final int state) {
                mRefreshLayout.isRefreshing();
            }

            @Override
            public void c(final int position) {
                // Page order is mirrored in right-to-left layouts
                ServerListFragment pendingFragment;
                if (mRTL) {
                    // Example: with mRTL true, position 0 maps to mPageSecond and position 1 to
                    // mPageFirst; without RTL the mapping is direct.
                    pendingFragment = (position == ZERO) ? mPageSecond : mPageFirst;
                } else {
                    pendingFragment = (position == ZERO) ? mPageFirst : mPageSecond;
                }
                mCurrentFragment = pendingFragment;
                // Re-pointed on each call, so the refresh layout uses the listView of the page now
                // current.
                mRefreshLayout.setScrollableChildView(mCurrentFragment.listView);

                TabSelectView view = tabSelect;
                AppUtil.isRTLDirection();
                // The selectedIndex write is skipped when it already equals position, but
                // setSelectTextColor runs either way.
                if (view.selectedIndex != position) {
                    view.selectedIndex = position;
                }
                view.setSelectTextColor(position);
            }
        };
        // T is created on first use so add never meets a null list; the listener is appended
        // beside any existing ones.
        if (mViewPager.T == null) {
            mViewPager.T = new ArrayList<>();
        }
        mViewPager.T.add(pageListener);
        mViewPager.setCurrentItem(ZERO);
        tabSelect.setSelectTextColor(ZERO);

        // Set directly to the page that position 0 maps to under the same RTL rule, so
        // mCurrentFragment has a value before the listener's c first runs.
        mCurrentFragment = (mRTL) ? mPageSecond : mPageFirst;

        View[] views = {refreshButton};
        // The array holds only refreshButton, so the loop attaches this activity as its click
        // listener once.
        for (int length = 1, i = ZERO; i < length; ++i) {
            views[i].setOnClickListener(this);
        }

        IntentFilter intentFilter = new IntentFilter("handler_operation_on_mainactivity");
        mReceiver = new ServicesReceiver();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onClick(final View v) {
        if (v == refreshButton) {
            // setRefreshing(true) is called only if the spinner is not already showing. onRefresh
            // runs in both cases, so a tap during a load sets reloadPending instead of starting a
            // second thread.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the lists only when the RTL setting now differs from the one captured in
        // onCreate. mRTL is not updated here, so this repeats on every resume while they differ.
        // Any exception, including one from a null serverList, is swallowed.
        if (mRTL != Analytics.isRtl(context)) {
            try {
                Log.e("tttt", "==onResume ==");
                this.showServers(vpnManager.serverList);

            } catch (Exception ex) {
            }
        }
    }


    public void showServers(final ServerSet serverSet) {
        // The log line dereferences serverSet, so a null argument throws NullPointerException
        // before either page is updated.
        Log.e("tttt", "==111 ==" + serverSet.servers);
        mPageSecond.setServerSet(serverSet);
        mPageFirst.setServerSet(serverSet);
    }

    /**
     * The selection is stored before ServerSelectTask is posted to vpnManager.handler, so the task
     * finds it when it runs. finish() does not end this method, so operation 107 is still sent
     * afterwards.
     */
    public void returnToMain(final ServerInfo serverConfig) {
        vpnManager.selectedServer = serverConfig;
        vpnManager.handler.post(vpnManager.new ServerSelectTask());
        finish();
        ServiceHelper.sendOperation(context, 107);
    }

    @Override
    public void loadServers() {
        // The refresh layout is pointed at the current page's listView before the task starts.
        mRefreshLayout.setScrollableChildView(mCurrentFragment.listView);
        BaseTask task = new ServerListTask();
        task.setListener(new BaseTask.OnTaskListener() {
            @Override
            public void onPrepare() {
                ServicesActivity.this.mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(final Object o) {
                Log.e("tttt", "==onSuccess ==" + (!destroyed));
                // Only onSuccess checks destroyed; onError stops the spinner whether or not the
                // activity has been destroyed.
                if (!destroyed) {
                    ServicesActivity.this.showServers(vpnManager.serverList);
                    ServicesActivity.this.mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                Log.e("tttt", "==setRefreshing ==");
                ServicesActivity.this.mRefreshLayout.setRefreshing(false);
            }
        });
        task.exect();
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    public class ServicesPagerAdapter extends q_2 {
        public ServicesPagerAdapter(final j_2 fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two fragments that getItem can return.
            return 2;
        }

        // Same mirrored order as the page listener
        @Override
        public android.app.Fragment getItem(int position) {
            if (mRTL) {
                return (position == ZERO) ? mPageSecond : mPageFirst;
            }
            return (position == ZERO) ? mPageFirst : mPageSecond;
        }
    }

    // Refresh request from the swipe layout or the refresh button
    @Override
    @SuppressLint("WrongConstant")
    public void onRefresh() {
        // Refresh entry point. With no network it shows a toast and stops the spinner after 100
        // ms. Otherwise it starts a ServerLoadThread, or, if one is already running, sets
        // reloadPending instead of starting a second thread. refreshCount grows only while
        // vpnManager.refreshing is set.
        if (!NetUtil.isNetConnected(context)) {
            Toast.makeText(context, R.string.tip_no_network_desc, Toast.LENGTH_SHORT).show();
            if (mRefreshLayout.isRefreshing()) {
                handler.postDelayed(new StopRefreshTask(this), 100L);
            }
        } else {
            if (!ServerLoadThread.running) {
                if (vpnManager.refreshing) {
                    vpnManager.refreshCount++;
                }
                ServerLoadThread task = new ServerLoadThread(context, true);
                task.start();
            } else {
                ServerLoadThread.reloadPending = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // At the cap, the counter is left alone and e.a() is called directly.
        if (AdConfig.showCount != AdConfig.maxInterstitialShows) {
            YandexMetrica.reportEvent("inter load math call");
            // interstitialCounter must be updated before shouldShowInterstitial is checked.
            AdConfig.interstitialCounter = AdConfig.counterEnabled ? AdConfig.interstitialCounter + 1 : AdConfig.gapBetweenInterstitials;
            Log.d("mmmmmmi----", "load call");
            if (AdConfig.shouldShowInterstitial()) {
                ProgressDialog loadingDialog = ProgressDialog.show(ServicesActivity.this, "Ads is Loading", "Please wait...", true);
                f_2 adRequest = new f_2(new f_2.a_2());
                // Passes this activity and the loading dialog to ServicesAdLoadCallback.
                z2.a_2.a(this, AdConfig.interstitialId, adRequest, new ServicesAdLoadCallback(this, ServicesActivity.this, loadingDialog));
            } else e.a();
        } else {
            e.a();
        }
    }

    /**
     * Same sizing as the info screens: screen width in dp, for example 1440 px at density 3.5
     * gives 411.43, truncated to 411, with height 100. Each call, the one retry included, adds a
     * new view to bannerContainer.
     */
    public void loadBanner(String str) {
        YandexMetrica.reportEvent("banner_load_call_serverAct");
        Log.d(">>>>fi----", "banner_load_call_serverAct ");
        k_2 adView = new i_2(this);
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
                String errorMessage = "banner_failed_serverAct_" + errorCode.a;
                YandexMetrica.reportEvent(errorMessage);
                Log.e(">>>>", "onAdFailedToLoad............." + errorCode.a);

                // bannerRetried is set before the retry, so at most two banner requests are made
                // per activity instance.
                if (!bannerRetried) {
                    bannerRetried = true;
                    loadBanner(AdConfig.saveActBanner);
                }
            }

            @Override
            public void h() {
                // Unlike on the info screens, h here reports no success event; it only clears
                // bannerText and logs.
                bannerText.setText("");
                Log.d(">>>>fi----", "banner_load_success_serverAct ");
            }
        });
    }

    @Override
    public void onDestroy() {
        // mReceiver is assigned only at the end of onCreate, hence the null check. Unregistering
        // happens before super.onDestroy.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    public class ServicesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // All four must hold: the activity is not destroyed, the action matches the registered
            // filter, operation is 105 (-1 when absent), and need_to_update_ui is true (false when
            // absent).
            if (!destroyed && TextUtils.equals(intent.getAction(), "handler_operation_on_mainactivity") && intent.getIntExtra("operation", -1) == 105 && intent.getBooleanExtra("need_to_update_ui", false)) {
                // The redraw runs 500 ms later, so destroyed is checked again inside the runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            try {
                                Log.e("tttt", "==33 ==");
                                ServicesActivity.this.showServers(vpnManager.serverList);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            if (ServicesActivity.this.mRefreshLayout.isRefreshing()) {
                                // The spinner is stopped 100 ms later through StopRefreshTask, the
                                // same delay onRefresh uses when there is no network.
                                handler.postDelayed(new StopRefreshTask(ServicesActivity.this), 100L);
                            }
                        }
                    }
                }, 500L);
            }
        }
    }
}
