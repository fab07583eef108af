/*
 * Starts the app's process-wide services when the process is created: it activates AppMetrica
 * analytics, creates the AdConfig singleton if needed, publishes itself through two static fields
 * and launches a startup task and a config-loading task. Its activityHandler turns timer messages
 * into background work on the shared TaskExecutor: message 0 pings the selected server and message
 * 1 checks the connection, each only while VpnManager reports a connection with status 0. On
 * termination it empties the app and server caches and then shuts that executor down.
 */
package com.belrador.superfastvpn.securevpn.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import base.AppInfoCache;
import base.BaseApplication;

import config.AdConfig;

import task.ConfigLoadTask;
import task.ConnectionCheckTask;
import task.PingTask;
import task.StartupTask;
import task.TaskExecutor;

import util.NetworkUtil;
import util.ServerCache;

import vpn.VpnManager;

public class AppContext extends BaseApplication {

    /**
     * Set to this object in onCreate, together with sharedInstance, so both stay null until the
     * process has created the application.
     */
    public static AppContext instance;

    public static AppContext sharedInstance;

    public long startTimeMillis;

    public String metricaApiKey = "YOUR_APPMETRICA_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        Bundle params = new Bundle();
        // Initializing the AppMetrica SDK.
        String normalDate = MainActivity.connectedTimeText;
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(metricaApiKey).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // An existing AdConfig is kept; one is created here only when none exists yet.
        if (AdConfig.instance == null)
            AdConfig.instance = new AdConfig(this);

        // Assigned before StartupTask is built, since that task receives instance; in the other
        // order it would get null on first launch.
        instance = this;
        sharedInstance = this;

        startTimeMillis = 0L;
        AppInfoCache.getInstance();

        // The catch covers any Throwable, so ConfigLoadTask below still starts when the startup
        // task fails.
        try {
            new StartupTask(instance).start();
        } catch (Throwable e) {
            // a failing startup task does not stop the application
        }
        VpnManager vpnManager = VpnManager.getInstance(this);
        // The config task is given the VpnManager's context field rather than this application.
        new ConfigLoadTask(vpnManager.context).start();

    }

    @SuppressLint("HandlerLeak")
    public Handler activityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored unless obj is an Activity that is not finishing; a what value
            // other than 0 or 1 passes through the switch with no work.
            if (msg.obj != null && msg.obj instanceof Activity && !((Activity) msg.obj).isFinishing()) {

                VpnManager vpnManager = VpnManager.instance;
                if (vpnManager != null && vpnManager.isConnected()) {
                    // the connection state is queried without further action
                }

                try {
                    switch (msg.what) {
                        case 0:
                            checkPingOnTimer();
                            break;
                        case 1:
                            checkConnectionOnTimer(((Activity) msg.obj).getApplicationContext());
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // rethrown as a NullPointerException
                    throw null;
                }
            }
        }
    };

    /**
     * Does nothing unless VpnManager exists, is connected and has status 0; it then submits a
     * PingTask for the selected server only when that server's ping is negative, e.g. -1.
     */
    private void checkPingOnTimer() {
        VpnManager vpnManager = VpnManager.instance;
        if (vpnManager == null || !vpnManager.isConnected() || vpnManager.status != 0)
            return;

        if (vpnManager.selectedServer != null && vpnManager.selectedServer.ping < 0) {
            TaskExecutor.getInstance().executor.submit(new PingTask(vpnManager.selectedServer.address));
        }
    }

    /**
     * Uses the same gate as checkPingOnTimer, and also needs a selected server and an available
     * network before a ConnectionCheckTask is submitted with the given context.
     */
    private void checkConnectionOnTimer(Context context) {
        VpnManager vpnManager = VpnManager.instance;
        if (vpnManager == null || !vpnManager.isConnected() || vpnManager.status != 0)
            return;

        if (vpnManager.selectedServer != null && NetworkUtil.isNetworkAvailable(context)) {
            TaskExecutor.getInstance().executor.submit(new ConnectionCheckTask(context));
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppInfoCache appInfoCache = AppInfoCache.getInstance();
        // The AppInfoCache lists, listener and owner are cleared only when an owner is set; the
        // server cache is emptied in every case.
        if (AppInfoCache.cacheOwner != null) {
            if (appInfoCache.appInfoList != null)
                appInfoCache.appInfoList.clear();
            if (appInfoCache.cachedApps != null)
                appInfoCache.cachedApps.clear();
            AppInfoCache.cacheListener = null;
            AppInfoCache.cacheOwner = null;
        }
        ServerCache serverCache = ServerCache.getInstance();
        if (serverCache.serverList != null)
            serverCache.serverList.clear();
        if (serverCache.serverMap != null)
            serverCache.serverMap.clear();
        TaskExecutor.getInstance().executor.shutdown();
    }

}
