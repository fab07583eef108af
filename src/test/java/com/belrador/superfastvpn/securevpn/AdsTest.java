/*
 * Drives the app's ad flow end to end: interstitials shown before a screen action, the banner on
 * the main screen and in the exit dialog, and the app-open ad shown when the app returns to the
 * foreground. The helpers rebuild the launch path or open the main screen directly, then step the
 * main looper while `ads()` and `AppOpenManagerNew.isShowingAd` are checked. Ad counters and ids
 * are static fields on `AdConfig`, which each test sets before the screen that reads them is
 * built.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.superfastvpn.securevpn.activity.DisconnectInfoActivity;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;
import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.belrador.superfastvpn.securevpn.activity.SplashActivity;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import config.AdConfig;

public class AdsTest extends AppTest {
    /**
     * Looks at every dialog shown so far, not just the latest, so the dialog that appears between
     * a tap and its ad counts even when no "Close" ad view is up.
     */
    static boolean anyDialog() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    /**
     * Idling first lets posted starts happen; the result is the class name relative to the app
     * package, such as ".activity.SettingActivity", or null when nothing started, which proves an
     * action is still held behind an ad.
     */
    static String nextScreen() {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(app()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    /** The launcher up to the main screen, the splash stopped as the system does; the splash ad fails to load. */
    static ActivityController<MainActivity> start() {
        // The empty splash id makes the splash ad fail so the splash moves on, while the non-empty
        // app-open id lets the foreground ad load later.
        AdConfig.appOpenSplashId = "";
        AdConfig.appOpenId = "ca-app-pub-test/appopen";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // The splash is torn down only after the main screen is up, the order in which the system
        // stops a covered screen.
        splash.pause().stop().destroy();
        // Returns only once the app has set the `firsttime_load` preference, so callers start from
        // a finished first run.
        waitFor(() -> AdConfig.getInstance().getBoolean(app(), "firsttime_load"));
        return main;
    }

    static MainActivity mainWithoutSplash(String interstitialId) {
        AdConfig.interstitialId = interstitialId;
        // With the counter off, the first action is due an ad at once; AppListTest turns it on to
        // mean an ad has already shown.
        AdConfig.counterEnabled = false;
        AdConfig.showCount = AdConfig.interstitialCounter = 0;
        return launch(new Intent(app(), MainActivity.class));
    }

    /** Home, and back to the app once the process has stopped. */
    static void leaveAndReturn(ActivityController<?> screen) {
        screen.pause().stop();
        // A second of looper time lets delayed callbacks queued by the stop run before the screen
        // comes back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialIsDueAtOnceThenEveryGapActionsAndTheActionRunsAfterIt() {
        MainActivity main = start().get();
        main.findViewById(R.id.menu_vpn_sarewer).performClick();
        // After the reset the counter is off, so the first tap shows an interstitial at once, and
        // `isShowingAd` stays true while it is up.
        waitFor(() -> ads() == 1);
        assertTrue(AppOpenManagerNew.isShowingAd);
        // The tapped action waits behind the ad: nothing has started until the ad is closed.
        assertNull(nextScreen());
        closeAd();
        assertFalse(AppOpenManagerNew.isShowingAd);
        assertFalse(anyDialog());
        assertEquals(".activity.ServicesActivity", nextScreen());

        // With the gap of 2 set in `endProcess`, the second action passes without an ad.
        main.findViewById(R.id.menu_setting).performClick();
        assertEquals(".activity.SettingActivity", nextScreen());
        assertEquals(0, ads());

        SettingActivity setting = launch(new Intent(app(), SettingActivity.class));
        // The third action, Back from settings, is due again and is held until the ad closes.
        setting.onBackPressed();
        assertNull(nextScreen());
        closeAd();
        assertEquals(".activity.MainActivity", nextScreen());
        // Two ads were counted, and `interstitialCounter` drops back to 0 after each one.
        assertEquals(2, AdConfig.showCount);
        assertEquals(0, AdConfig.interstitialCounter);
    }

    @Test
    public void noInterstitialOnceTheMaximumHasShown() {
        MainActivity main = mainWithoutSplash("ca-app-pub-test/interstitial");
        // With `showCount` at `maxInterstitialShows` (3 after `endProcess`), no dialog appears:
        // the settings screen starts at once and Back finishes the services screen at once.
        AdConfig.showCount = AdConfig.maxInterstitialShows;
        main.findViewById(R.id.menu_setting).performClick();
        assertEquals(".activity.SettingActivity", nextScreen());
        assertFalse(anyDialog());
        ServicesActivity services = launch(new Intent(app(), ServicesActivity.class));
        services.onBackPressed();
        assertTrue(services.isFinishing());
        assertFalse(anyDialog());
        assertEquals(0, AdConfig.interstitialCounter);
    }

    @Test
    public void failedLoadOrShowStillRunsTheAction() {
        // The empty id makes the interstitial load fail; its dialog shows, then goes, and the
        // action still runs with `showCount` left at 0.
        MainActivity main = mainWithoutSplash("");
        main.findViewById(R.id.menu_setting).performClick();
        assertTrue(anyDialog());
        assertEquals(".activity.SettingActivity", nextScreen());
        assertFalse(anyDialog());
        ServicesActivity services = launch(new Intent(app(), ServicesActivity.class));
        services.onBackPressed();
        // Back waits for the failed load before the screen finishes.
        waitFor(services::isFinishing);
        assertFalse(anyDialog());
        assertEquals(0, AdConfig.showCount);

        AdConfig.interstitialId = "ca-app-pub-test/interstitial";
        main.findViewById(R.id.icon_applist).performClick();
        main.finish(); // the screen closes before the loaded ad can show
        assertEquals(".activity.AppListActivity", nextScreen());
        // No ad is shown over a finishing screen, and `isShowingAd` is not left set.
        assertEquals(0, ads());
        assertFalse(AppOpenManagerNew.isShowingAd);
    }

    @Test
    public void disconnectScreenAdHoldsTheAppOpenAdOffUntilClosed() {
        AdConfig.interstitialId = "ca-app-pub-test/interstitial";
        DisconnectInfoActivity info = launch(new Intent(app(), DisconnectInfoActivity.class));
        info.onBackPressed();
        // Back from the disconnect screen shows an interstitial, and `isShowingAd` stays true
        // while it is up, which keeps the app-open ad from showing.
        waitFor(() -> ads() == 1);
        assertTrue(AppOpenManagerNew.isShowingAd);
        closeAd();
        assertFalse(AppOpenManagerNew.isShowingAd);
        // The screen finishes only after the ad is closed.
        assertTrue(info.isFinishing());
    }

    @Test
    public void bannerRetriesOnceAndALoadedOneClearsItsPlaceholder() {
        AdConfig.mainActBanner = "";
        AdConfig.exitDialogBanner = "ca-app-pub-test/banner-exit";
        MainActivity main = mainWithoutSplash("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The empty main banner id fails to load: after a second the layout holds two children and
        // the "Ad" placeholder text remains.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_banner)).getChildCount());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.banner_txt)).getText().toString());
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The exit dialog's banner has an id and loads, so its layout holds one child and the
        // placeholder text is cleared.
        assertEquals(1, ((LinearLayout) main.exitDialog.findViewById(R.id.ll_banner)).getChildCount());
        assertEquals("", ((TextView) main.exitDialog.findViewById(R.id.banner_txt)).getText().toString());
        // Cancelled and opened again: still one banner in the dialog
        main.exitDialog.findViewById(R.id.btn_cancel).performClick();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((LinearLayout) main.exitDialog.findViewById(R.id.ll_banner)).getChildCount());
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForegroundNeverOverAnotherAd() {
        ActivityController<MainActivity> main = start();
        // `first` is kept to prove that a fresh ad is loaded once this one has been shown.
        waitFor(() -> AppOpenManagerNew.appOpenAd != null);
        Object first = AppOpenManagerNew.appOpenAd;
        leaveAndReturn(main);
        // Coming back to the foreground shows exactly one app-open ad.
        waitFor(() -> ads() == 1);
        assertTrue(AppOpenManagerNew.isShowingAd);
        closeAd();
        assertFalse(AppOpenManagerNew.isShowingAd);
        // After the close, a new ad object replaces the shown one.
        waitFor(() -> AppOpenManagerNew.appOpenAd != null && AppOpenManagerNew.appOpenAd != first);

        main.get().findViewById(R.id.menu_setting).performClick(); // an interstitial on screen
        waitFor(() -> ads() == 1);
        leaveAndReturn(main);
        // Coming back while an interstitial is up adds no app-open ad: still one ad on screen.
        assertEquals(1, ads());
        closeAd();
        assertEquals(".activity.SettingActivity", nextScreen());

        // An ad older than four hours is replaced, not shown.
        Object old = AppOpenManagerNew.appOpenAd;
        // Moving the load time five hours back (5 × 3,600,000 ms) makes the held ad stale.
        AppOpenManagerNew.instance.loadTimeMillis -= 5 * 3600_000L;
        leaveAndReturn(main);
        assertEquals(0, ads());
        waitFor(() -> AppOpenManagerNew.appOpenAd != old);

        // Exit, then a new main screen in the same process: one ad, from the new screen's manager.
        main.get().onBackPressed();
        // The exit button ends the screen the way a user leaves the app.
        main.get().exitDialog.findViewById(R.id.btn_exit).performClick();
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the manager created for the new screen to have an ad; nothing shows while the
        // app stays in the foreground.
        waitFor(() -> AppOpenManagerNew.instance.isAdAvailable());
        assertEquals(0, ads());
        leaveAndReturn(main);
        waitFor(() -> ads() > 0);
        // Exactly one ad shows, so the previous screen's manager shows none of its own.
        assertEquals(1, ads());
    }
}
