package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import config.AdConfig;

public class StartTest extends AppTest {
    @Test
    public void freshStartStoresAndAppliesSettingsThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = nextActivity();
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        waitFor(() -> AdConfig.getInstance().getBoolean(splash, "firsttime_load"));
        assertEquals("ca-app-pub-test/interstitial", AdConfig.interstitialId);
        assertEquals("ca-app-pub-test/banner-main", AdConfig.getInstance().getString(splash, "google_banner_mainact"));
    }
}
