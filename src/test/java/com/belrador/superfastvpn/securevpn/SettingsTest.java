/*
 * Opens the settings screen from the main screen's menu, clicks each of its four switches once,
 * and checks what lands in the default shared preferences and which intents start. Backing out
 * must show an interstitial first. A rebuilt screen must then show every switch inverted, with the
 * battery switch read from the power manager rather than from preferences.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.PowerManager;
import android.provider.Settings;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.signallab.lib.utils.PreferUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import config.AdConfig;

public class SettingsTest extends AppTest {
    @Test
    public void switchesAreStoredAndShownAgainAndBackPassesTheAdGate() {
        // one action since the last interstitial: opening settings is not due, the back after it is
        AdConfig.showCount = 0;
        AdConfig.counterEnabled = true;
        AdConfig.interstitialCounter = 0;
        AdConfig.interstitialId = "ad";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_back).performClick();
        main.findViewById(R.id.menu_setting).performClick();
        // The cast fails the test if the menu click started anything other than the settings
        // screen.
        SettingActivity s = (SettingActivity) nextActivity();
        assertTrue(s.updatesSwitch.isChecked() && s.notificationSwitch.isChecked());
        assertFalse(s.autoConnectSwitch.isChecked() || s.batterySwitch.isChecked());

        s.updatesSwitch.performClick();
        s.notificationSwitch.performClick();
        s.autoConnectSwitch.performClick();
        s.batterySwitch.performClick();
        SharedPreferences p = PreferUtil.prefs(app(), null);
        // Each getter's default is the opposite of the expected value, so an unwritten key fails
        // its assert.
        assertTrue(p.getBoolean("update_switch_show", false));
        assertFalse(p.getBoolean("show_net_speed_notification", true));
        // Auto-connect, now switched on, is stored as the int 0 rather than as a boolean.
        assertEquals(0, p.getInt("vpn_auto_connect_when_starts_1", 1));
        // The battery switch stores nothing; turning it on starts the system request to ignore
        // battery optimizations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app()).getNextStartedActivity().getAction());
        s.findViewById(R.id.setting_layout_privacy).performClick();
        assertEquals("http://privacy-policy.example", shadowOf(app()).getNextStartedActivity().getDataString());

        s.onBackPressed();
        // The back press is held behind the interstitial, and the main screen starts only after it
        // is closed.
        closeAd();
        assertTrue(nextActivity() instanceof MainActivity);

        // The battery switch reflects this exemption, so it must be set before the screen is
        // rebuilt.
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(s.updatesSwitch.isChecked() || s.notificationSwitch.isChecked());
        assertTrue(s.autoConnectSwitch.isChecked() && s.batterySwitch.isChecked());
    }
}
