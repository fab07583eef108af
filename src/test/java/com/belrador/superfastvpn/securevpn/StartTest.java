/*
 * Checks how the splash screen loads the ad settings from the backend server. A good first reply
 * is stored and applied, and a later start with a failing server reads the stored values back and
 * shows the splash ad. Every kind of bad reply leaves storage empty while the main screen still
 * opens. BackendServer's static fields choose the next reply and are reset after each test.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SplashActivity;
import com.belrador.superfastvpn.securevpn.model.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdsConfig;
import backend.BackendServer;
import config.AdConfig;

public class StartTest extends AppTest {
    /**
     * Runs the full Robolectric lifecycle through setup(), so the returned splash screen is
     * resumed and visible.
     */
    static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void answerAgain() {
        BackendServer.adsStatus = 200;
        BackendServer.adsResponse = null;
    }

    @Test
    public void firstStartStoresAndAppliesSettingsNextStartShowsSplashAdFromThem() {
        SplashActivity splash = start();
        assertTrue(nextActivity() instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // The settings arrive asynchronously, and this flag turns true only once a reply has been
        // stored; the failure test below shows it stays false otherwise.
        waitFor(() -> AdConfig.getInstance().getBoolean(splash, "firsttime_load"));
        assertEquals("ca-app-pub-test/banner-main", AdConfig.getInstance().getString(splash, "google_banner_mainact"));
        assertEquals("ca-app-pub-test/interstitial", AdConfig.interstitialId);
        assertEquals("ca-app-pub-test/banner-big", AdConfig.bannerBigId);
        // A successful reply also switches the load timeout off.
        assertFalse(AdsConfig.timeoutEnabled);

        // The next start, in a new process, reads them back before any reply (none comes).
        endProcess();
        // From here the server answers 500, so every value checked below must come from storage.
        BackendServer.adsStatus = 500;
        start();
        assertEquals("ca-app-pub-test/appopensplash", AdConfig.appOpenSplashId);
        assertEquals(3, AdConfig.maxInterstitialShows); // never stored: equal to the default
        waitFor(() -> SplashOpenAds.isShowingAd && !AdsConfig.timeoutEnabled);
        // While the splash ad is showing, no activity has been started yet.
        assertNull(shadowOf(app()).getNextStartedActivity());
        closeAd();
        assertTrue(nextActivity() instanceof MainActivity);
        // Ten idle seconds start nothing more, so the timeout cannot open the main screen a second
        // time.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Builds a settings reply whose single data entry carries the Override_id flag plus an
     * interstitial id of "x", a gap of 4 and exite_inter_show_Bool set to false, all as strings.
     */
    static String settings(String override) {
        return "{\"data\":[{\"config\":[{\"key\":\"Override_id\",\"value\":\"" + override + "\"},"
                + "{\"key\":\"google_interstitial\",\"value\":\"x\"},{\"key\":\"ginter_gapbetweentwointer\",\"value\":\"4\"},"
                + "{\"key\":\"exite_inter_show_Bool\",\"value\":\"false\"}]}]}";
    }

    @Test
    public void overrideOffKeepsAdConfigWhenParsedAndReadBack() {
        AdsConfig.parseAdsData(settings("false"));
        // With override off the values are still stored, and the gap reads back as the int 4.
        // AdConfig keeps its defaults, an empty id and a gap of 2, and the exit ad stays on.
        assertEquals(4, AdConfig.getInstance().getInt(app(), "ginter_gapbetweentwointer"));
        assertEquals("", AdConfig.interstitialId);
        assertEquals(2, AdConfig.gapBetweenInterstitials);
        assertTrue(MainActivity.showExitAd);
        endProcess();
        BackendServer.adsStatus = 500;
        // Only onCreate runs, which with a failing server is enough to load the stored values into
        // AdsConfig.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals("x", AdsConfig.interstitialId);
        assertEquals(4, AdsConfig.gapBetweenInterstitials);
        // No show limit was sent, so 3 here is the default.
        assertEquals(3, AdsConfig.maxInterstitialShows);
        assertEquals("", AdConfig.interstitialId);
        assertEquals(2, AdConfig.gapBetweenInterstitials);

        // Turning override on copies the same values into AdConfig and turns the exit ad off.
        AdsConfig.parseAdsData(settings("true"));
        assertEquals("x", AdConfig.interstitialId);
        assertEquals(4, AdConfig.gapBetweenInterstitials);
        assertFalse(MainActivity.showExitAd);
        waitFor(() -> !AdsConfig.timeoutEnabled);
    }

    // A reply other than 200, a transport failure, a reply that does not decrypt (the load timeout then runs out)
    @Test
    public void badReplyStoresNothingAndStillOpensMain() {
        // Each row gives the reply status, its body and the event name that must be reported for
        // it.
        Object[][] replies = {{500, null, "GETADSKEY_DATA_NOTFOUND_TIME"}, {-1, null, "GETADSKEY_LOADDATA_ONFAIL"},
                {200, "not a cipher", "GETADSKEY_LOADDATA_TIMEOUT"}};
        for (Object[] reply : replies) {
            endProcess();
            BackendServer.adsStatus = (int) reply[0];
            BackendServer.adsResponse = (String) reply[1];
            SplashActivity splash = start();
            assertTrue(nextActivity() instanceof MainActivity);
            // Waits until the failure has been reported as this row's event.
            waitFor(() -> YandexMetrica.events.contains(reply[2]));
            int loadTime = AdsConfig.loadTime;
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Ten more idle seconds leave loadTime unchanged and the timeout off, so the failure
            // leaves nothing running that changes them later.
            assertEquals(loadTime, AdsConfig.loadTime);
            assertFalse(AdsConfig.timeoutEnabled);
            assertFalse(AdConfig.getInstance().getBoolean(splash, "firsttime_load"));
            assertEquals("", AdConfig.interstitialId);
        }
        // After the last failing row, loadTime has ended at 5.
        assertEquals(5, AdsConfig.loadTime);
    }
}
