/*
 * Shows an app-open ad each time the app comes to the foreground, and loads one when none is
 * ready. The constructor registers for activity callbacks, which keep currentActivity at the last
 * started or resumed activity, and adds itself as an observer on r_2.i.f; the generated adapter
 * then routes ON_START to onStart. onStart either shows a fresh ad on currentActivity with an
 * AppOpenCallback or calls loadAd, whose callback fills appOpenAd and loadTimeMillis. The ad and
 * isShowingAd are static and shared by every manager, while instance marks the newest one.
 */
package com.belrador.superfastvpn.securevpn.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belrador.superfastvpn.securevpn.app.AppContext;

import ads.AppOpenCallback;

import config.AdConfig;

import j3.k_2;

import java.util.Date;

import q2.m_2;

import r0.r_2;

import s2.a_2;

import u3.aq;
import u3.gq;
import u3.gt;
import u3.ht;
import u3.jk;
import u3.pq;
import u3.sr;
import u3.vq;
import u3.w40;
import u3.xq;
import u3.zp;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so a loaded ad outlives the manager that requested it; in this file only the load
     * callback assigns it.
     */
    public static a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public AppContext appContext;

    public Activity currentActivity;
    public long loadTimeMillis = 0;
    /**
     * Read in onStart so no ad is shown while one is already showing; this file never changes it.
     */
    public static boolean isShowingAd = false;
    public static AppOpenManagerNew instance;
    public static boolean isExitApp;

    public AppOpenManagerNew(AppContext myApplication) {
        Log.d("appopen----", "callll");
        // Each new manager takes over as instance, which makes onStart of older managers return
        // early.
        instance = this;
        this.appContext = myApplication;
        this.appContext.registerActivityLifecycleCallbacks(this);
        r_2.i.f.addObserver(this);
    }

    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new a_2.a_3() {

                    @Override
                    public void b(Object ad) {
                        // Stores the loaded result and stamps the time in milliseconds, which
                        // isAdAvailable measures the ad's age from.
                        appOpenAd = (a_2) ad;
                        loadTimeMillis = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd as it was, so the next onStart calls loadAd
                    // again unless a fresh ad exists.
                    @Override
                    public void a(m_2 loadAdError) {

                    }

                };
        gt requestBuilder = new gt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ht request = new ht(requestBuilder);
        // request an app open ad for the configured unit
        AppContext context = appContext;
        String adUnitId = AdConfig.appOpenId;
        a_2.a_3 callback = loadCallback;
        k_2.f(context, "Context cannot be null.");
        k_2.f(adUnitId, "adUnitId cannot be null.");
        w40 adapterCreator = new w40();
        zp requestFactory = zp.a;
        try {
            aq adSize = aq.e();
            vq clientFactory = xq.f.b;
            sr adManager = (sr) new pq(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            gq orientation = new gq(1);
            // The request is sent only when d returns a non-null object; otherwise loadAd ends
            // with no request and no callback.
            if (adManager != null) {
                adManager.e1(orientation);
                adManager.C1(new jk(callback, adUnitId));
                adManager.X(requestFactory.a(context, request));
            }
        } catch (RemoteException e) {
            k_2.P3("#007 Could not call remote method.", e);
        }
    }

    /**
     * Ads expire after 4 × 3600 × 1000 = 14,400,000 ms: loaded at 1,000,000, one is valid at
     * 15,000,000 (age 14,000,000) but not at 15,500,000 (age 14,500,000).
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - loadTimeMillis < 4L * 3600L * 1000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A manager replaced by a newer MainActivity's stays registered; only the current one acts.
        if (instance != this) return;
        if (!isShowingAd && isAdAvailable()) {
            Log.d("appopen----", "Will show ad.");
            AppOpenCallback fullScreenContentCallback =
                    new AppOpenCallback(this);
            // The callback is attached before the ad is shown, so no show or close event is missed.
            appOpenAd.a(fullScreenContentCallback);
            // currentActivity is null after any activity is destroyed, even a non-current one,
            // until another starts or resumes.
            appOpenAd.b(currentActivity);
        } else {
            Log.d("appopen----", "Can not show ad.");
            loadAd();
        }
        Log.d("appopen----", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused( Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
}
