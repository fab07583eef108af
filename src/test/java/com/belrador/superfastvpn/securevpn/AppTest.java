/*
 * Base for the app-level tests: it plays the system's part under Robolectric by stepping the main
 * looper, launching the activities and services the app asks for, granting VPN consent and closing
 * ads. Tests call `waitFor` wherever the app works on its own threads or posts delayed work. After
 * each test, `resetProcess` and `endProcess` put every static the app keeps back to its start
 * value, so one test's ad settings, VPN state and singletons never reach the next test.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.view.VpnStatusView;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import app.ads.AdsConfig;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.belrador.superfastvpn.securevpn.model.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;
import config.AdConfig;
import r0.r_2;
import vpn.ConnectState;
import vpn.VpnManager;

/** Runs the app under Robolectric against the backend stand-in on 127.0.0.1, playing the system's part. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper and its clock run until the condition holds (real threads run meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        // 600 rounds of 50 ms give 30 s of looper time and at least 6 s of real sleep; the check
        // after the loop is one last try before failing with "timed out". `waitFor(() -> true)` is
        // a single 50 ms step.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                // The real pause gives background threads time to move on between looper steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next activity the app asked to start, launched as the system would. */
    public static Activity nextActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // T is not checked: a caller expecting the wrong screen type gets a ClassCastException
            // where it uses the result.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // `setup` takes the screen through create, start and resume, so it is on screen when
            // returned.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts each service the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        Intent i;
        // Services started while another one is being started are picked up by the same loop.
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(i.getComponent().getClassName());
                // Each request gets a new service instance, created and then given one start
                // command.
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user grants the VPN consent asked for with request 19. */
    public static void grantVpn(Activity activity) {
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null prepare result makes later consent checks report that consent is given.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
    }

    /** Dialogs on screen that show an ad (the stand-in's "Close" button). */
    public static List<Dialog> adDialogs() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("Close")).collect(Collectors.toList());
    }

    public static int ads() {
        return adDialogs().size();
    }

    /** The user closes the one ad on screen. */
    public static void closeAd() {
        waitFor(() -> ads() == 1);
        ((ViewGroup) adDialogs().get(0).findViewById(android.R.id.content)).getChildAt(0).performClick();
        waitFor(() -> ads() == 0);
    }

    /** Every visible text under the view, in layout order. */
    public static String texts(View v) {
        // A hidden or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        // Each non-empty text is followed by " | ", so a layout showing "Germany" then "Connected"
        // gives "Germany | Connected | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The app's process ends (its preferences stay): the process lifecycle and the ad settings start anew. */
    public static void endProcess() {
        r_2.i.startedCount = 0;
        r_2.i.f.started = false;
        r_2.i.f.adapters.clear();
        try {
            // Every public String field is reset: ad ids on AdConfig become "", and those on
            // AdsConfig become null except `logTag`, so each test sets only the ids it needs.
            for (java.lang.reflect.Field f : AdConfig.class.getFields()) if (f.getType() == String.class) f.set(null, "");
            for (java.lang.reflect.Field f : AdsConfig.class.getFields()) if (f.getType() == String.class && !f.getName().equals("logTag")) f.set(null, null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        // Tests count on these values: an interstitial at most every second action, and three at
        // most.
        AdConfig.gapBetweenInterstitials = AdsConfig.gapBetweenInterstitials = 2;
        AdConfig.maxInterstitialShows = AdsConfig.maxInterstitialShows = 3;
        AdsConfig.overrideEnabled = false;
        MainActivity.showExitAd = true;
        // Dropping these singletons makes the next app create its own app-open manager and task
        // pool.
        AppOpenManagerNew.instance = null;
        task.TaskExecutor.instance = null;
        YandexMetrica.events.clear();
    }

    // The last test's app shut its task pool down when it terminated.
    @Before
    public void freshTaskPool() {
        task.TaskExecutor.instance = null;
    }

    @After
    public void resetProcess() {
        // Clears state that outlives a process end as well: VPN state, the current main screen,
        // timers, services and caches.
        endProcess();
        VpnManager.instance = null;
        VpnManager.currentState = ConnectState.IDLE;
        AdConfig.instance = null;
        MainActivity.instance = null;
        MainActivity.timerStatus = 0;
        VpnStatusView.infoScreenOpen = false;
        AppOpenManagerNew.appOpenAd = null;
        SplashOpenAds.isLoadingAd = false;
        AdConfig.showCount = AdConfig.interstitialCounter = 0;
        AdConfig.counterEnabled = false;
        com.signallab.lib.SignalService.running = null;
        com.belrador.superfastvpn.securevpn.service.AppService.instance = null;
        settings.NetSpeedNotifier.instance = null;
        base.AppInfoCache.instance = null;
        threads.ServerLoadThread.running = threads.ServerLoadThread.reloadPending = false;
    }
}
