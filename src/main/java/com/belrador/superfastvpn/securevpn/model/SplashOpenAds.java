/*
 * Drives an app-open ad on the splash screen and, once the user dismisses it, moves on to
 * MainActivity. Each process ON_START reaches onMoveToForeground through the generated adapter,
 * which passes pendingActivity to showAdIfAvailable. That method returns while an ad shows, starts
 * one load when no fresh ad is held and isLoadingAd is false, or attaches a callback and shows the
 * held ad. The ad, its load time and the showing, loading and paused flags are static, so every
 * instance shares them; events for each stage go to AppMetrica.
 */
package com.belrador.superfastvpn.securevpn.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.app.AppContext;
import com.yandex.metrica.YandexMetrica;

import ads.SplashLoadListener;

import config.AdConfig;

import j3.k_2;

import java.util.Date;

import q2.l_2;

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

public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This file assigns it only null, on dismissal or on a failed show, so that ad is not shown
     * again.
     */
    public static a_2 mInterstitialAd;
    public static boolean navigatedToMain = false;

    /**
     * isLoadingAd turns true when a request starts and, while true, keeps later calls from sending
     * another; isPaused follows activity pause and resume.
     */
    public static boolean isShowingAd = false, isLoadingAd = false, isPaused = false;
    /**
     * Compared with the current time in isAdAvailable; this file never assigns it.
     */
    public static long loadTimeMillis = 0;

    public static Activity startedActivity;
    /**
     * Updated only while no ad is showing, so the activity an ad opened over stays the one handed
     * to showAdIfAvailable.
     */
    public Activity pendingActivity = null;
    public static AppContext appContext;

    public SplashOpenAds(AppContext myApplication) {
        Log.e("..", "call splashscreen app open -------1");
        appContext = myApplication;
        appContext.registerActivityLifecycleCallbacks(this);
        r_2.i.f.addObserver(this);
    }

    public static boolean isAdAvailable() {
        // Same limit of 14,400,000 ms (four hours): an ad loaded 10,800,000 ms ago counts as
        // available, one loaded 18,000,000 ms ago does not.
        return mInterstitialAd != null && (new Date()).getTime() - loadTimeMillis < 4L * 3600L * 1000L;
    }

    public static void showAdIfAvailable(final Activity activity) {

        Log.d("a>>>>SplashOpenAds----", "............showAdIfAvailable-------------2........: ");

        // isShowingAd is set when the ad shows and stays true after dismissal, so after a
        // dismissal later calls stop here.
        if (isShowingAd) {
            Log.e("a>>>>SplashOpenAds----", "The app open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {
            Log.e("a>>>>SplashOpenAds----", "............isShowingAd........: " + isShowingAd);
            Log.e("a>>>>SplashOpenAds----", "The app open ad is not ready yet.");
            if (!isLoadingAd) {
                if (!isAdAvailable()) {
                    Log.d("a>>>----","SplashopenAd_load_Mcall");
                    YandexMetrica.reportEvent("SplashopenAd_load_Mcall");
                    // Set before the request goes out, so a foreground event during loading does
                    // not start a second one.
                    isLoadingAd = true;


                    gt requestBuilder = new gt();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    ht request = new ht(requestBuilder);
                    // request an app open ad for the splash unit
                    AppContext context = appContext;
                    String adUnitId = AdConfig.appOpenSplashId;
                    SplashLoadListener callback = new SplashLoadListener();
                    k_2.f(context, "Context cannot be null.");
                    k_2.f(adUnitId, "adUnitId cannot be null.");
                    w40 adapterCreator = new w40();
                    zp requestFactory = zp.a;
                    try {
                        aq adSize = aq.e();
                        vq clientFactory = xq.f.b;
                        sr adManager = (sr) new pq(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
                        gq orientation = new gq(1);
                        if (adManager != null) {
                            adManager.e1(orientation);
                            adManager.C1(new jk(callback, adUnitId));
                            adManager.X(requestFactory.a(context, request));
                        }
                    } catch (RemoteException e) {
                        k_2.P3("#007 Could not call remote method.", e);
                    }
                }
            }
            // Nothing is shown on this call even after a load starts; the ad is shown on a later
            // call once it is held and fresh.
            return;
        }

        Log.d("a>>>>SplashOpenAds----", "Will show ad.");

        // Set the callback function.
        mInterstitialAd.a(new l_2() {
            // A failed show clears the ad and the showing flag so a later foreground starts a new
            // load; it does not launch MainActivity.
            @Override
            public void b(q2.a_2 adError) {
                // Set the mInterstitialAd reference to null so you don't show the ad again.
                mInterstitialAd = null;
                isShowingAd = false;
                Log.d("a>>>----","SplashopenAd_FailedToShow_"+adError.a);
                YandexMetrica.reportEvent("SplashopenAd_FailedToShow_");
            }

            @Override
            public void a() {
                // Set the mInterstitialAd reference to null so you don't show the ad again.
                mInterstitialAd = null;
                Log.e("a>>>>SplashOpenAds----", "onAdDismissedFullScreenContent.");
                Log.d("a>>>----","SplashopenAd_close");
                YandexMetrica.reportEvent("SplashopenAd_close");
                // Leaving the flag true keeps later foreground events returning early in
                // showAdIfAvailable.
                isShowingAd = true;
                // MainActivity starts 50 ms later through a Handler on the current thread's
                // looper, and the activity that showed the ad is finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigatedToMain = true;
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                }, 50);
                Log.e("a>>>>SplashOpenAds----", "............onShowAdComplete........: ");
            }

            // Marking the ad as showing also stops onActivityStarted from changing
            // pendingActivity.
            @Override
            public void c() {
                isShowingAd = true;
                Log.d("a>>>----","SplashopenAd_showing");
                YandexMetrica.reportEvent("SplashopenAd_showing");
            }
        });
        Log.e("a>>>>SplashOpenAds----", ".......show....: ");
        mInterstitialAd.b(activity);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("a>>>>", "call splashscreen Paused .......2");
        // isPaused records the last pause or resume of any activity; this file does not read it.
        isPaused = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("a>>>>", "call splashscreen Resumed .......1");
        isPaused = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivity = activity;
        if (!isShowingAd) {
            pendingActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("a>>>>", "call splashscreen onMoveToForeground ......--------------.");
        showAdIfAvailable(pendingActivity);

    }
}
