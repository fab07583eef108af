/*
 * Covers connecting and disconnecting the VPN from the main screen: consent, choice of server,
 * network loss, failures with and without auto-retry, the session timer, the info screens and the
 * rating dialog. Tests build the main screen, wait for the server list to load, tap the connect
 * button and then start the services the app asks for until the state reaches CONNECTED.
 * `VpnManager.currentState` and its static instance are the shared state checked throughout,
 * together with the "mypref_server" preferences where the app stores the session time.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.belrador.superfastvpn.securevpn.activity.ConnectInfoact;
import com.belrador.superfastvpn.securevpn.activity.DisconnectInfoActivity;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.service.AppService;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.PreferUtil;
import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import config.AdConfig;
import data.ServerSet;
import helper.AppState;
import model.ServerInfo;
import vpn.ConnectState;
import vpn.VpnManager;

public class ConnectTest extends AppTest {
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !VpnManager.instance.serverList.servers.isEmpty());
        return main;
    }

    static void connected() {
        // The app asks for services during the connect, so they are started on every round.
        waitFor(() -> { startServices(); return VpnManager.currentState == ConnectState.CONNECTED; });
    }

    static SharedPreferences stored() {
        return app().getSharedPreferences("mypref_server", 0);
    }

    static ServerInfo server(String cc, boolean vip, int ping) {
        ServerInfo s = new ServerInfo();
        s.countryCode = cc;
        // The id comes from the country code, e.g. "US" gives "us-9".
        s.serverId = cc.toLowerCase(Locale.US) + "-9";
        s.vip = vip;
        s.ping = ping;
        return s;
    }

    // The screen shows the server's country name, id and flag
    static void assertShows(Activity a, server.ServerInfo s) {
        String cc = s.countryCode.toLowerCase(Locale.US);
        // The country name comes from the default locale; for "de" with English names the screen
        // must show "Germany | de-9 | ".
        assertTrue(texts(a.getWindow().getDecorView()).contains(new Locale("", cc).getDisplayCountry() + " | " + s.serverId + " | "));
        // The flag is the drawable named `flag_` plus the lower-case code, e.g. `flag_de`.
        assertEquals(a.getResources().getIdentifier("flag_" + cc, "drawable", a.getPackageName()),
                shadowOf(((ImageView) a.findViewById(R.id.flag_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapConnectsAfterConsentAndOpensConnectInfoOnce() {
        MainActivity main = main();
        // Neither server has a measured ping yet (-1).
        ServerInfo us = server("US", false, -1), de = server("DE", false, -1);
        VpnManager.instance.serverList = new ServerSet();
        VpnManager.instance.serverList.servers.add(us);
        VpnManager.instance.serverList.servers.add(de);
        main.vpnStatusView.connectButton.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        de.ping = 5; // measured while the consent screen is up
        grantVpn(main);
        waitFor(() -> VpnManager.currentState == ConnectState.CONNECTING);
        // The country picker is disabled while connecting.
        assertFalse(main.countryIcon.isEnabled());
        connected();
        assertTrue(SignalService.isConnected());
        Activity info = nextActivity();
        assertTrue(info instanceof ConnectInfoact);
        // DE is the only server with a measured ping, so it is chosen; this shows the server is
        // picked after consent, not at the tap.
        assertShows(info, de);
        assertTrue(texts(main.vpnStatusView).contains("Germany | Connected | Disconnect | "));
        waitFor(() -> stored().contains("s_time"));
        // Any other start is an intent with no component, so the connect info screen opened only
        // once.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    @Test
    public void noNetworkLabelGivesWayToIdleWhenTheNetworkReturns() {
        MainActivity main = main();
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager cm = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        String[] labels = main.getResources().getStringArray(R.array.vpn_states);
        // Without a network the tap goes to NET_ERROR and no consent screen is asked for.
        cm.setActiveNetworkInfo(null);
        main.vpnStatusView.connectButton.performClick();
        waitFor(() -> VpnManager.currentState == ConnectState.NET_ERROR);
        // The status label is the entry of `vpn_states` at the state's ordinal.
        assertEquals(labels[ConnectState.NET_ERROR.ordinal()], main.vpnStatusView.statusText.getText().toString());
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        cm.setActiveNetworkInfo(online);
        // The broadcast makes the app look at the restored network again.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> labels[ConnectState.IDLE.ordinal()].equals(main.vpnStatusView.statusText.getText().toString()));
        main.vpnStatusView.connectButton.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void okInDisconnectDialogStopsTunnelAndShowsStoredSession() {
        MainActivity main = main();
        ShadowVpnService.setPrepareResult(null);
        main.vpnStatusView.connectButton.performClick();
        connected();
        assertTrue(nextActivity() instanceof ConnectInfoact);
        // an hour-long session
        PreferUtil.saveLongValue(app(), null, "connected_time1", System.currentTimeMillis() - 3600_000L);
        // The ticker writes the elapsed time as "01:0…" within a few seconds.
        waitFor(() -> stored().getString("s_time", "").startsWith("01:0"));
        main.vpnStatusView.connectButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the tunnel up.
        dialog.findViewById(R.id.ad_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ConnectState.CONNECTED, VpnManager.currentState);
        main.vpnStatusView.connectButton.performClick();
        // OK disconnects and logs the session length as a metrics event.
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_ok).performClick();
        assertTrue(YandexMetrica.events.contains("vpn_connect_duration"));
        Activity info = nextActivity();
        assertTrue(info instanceof DisconnectInfoActivity);
        assertShows(info, VpnManager.instance.selectedServer);
        // The disconnect screen shows the stored session time and zero speeds.
        assertTrue(texts(info.getWindow().getDecorView()).matches(".*\\| 01:0\\d:\\d\\d \\| Download \\| 00 kb/s \\| Upload \\| 00 kb/s \\| .*"));
        waitFor(() -> VpnManager.currentState == ConnectState.DISCONNECT);
        assertFalse(SignalService.isConnected());
        assertTrue(shadowOf(AppService.instance).isStoppedBySelf());
        assertTrue(texts(main.vpnStatusView).contains("Disconnected | Connect | "));
    }

    @Test
    public void tickerFoldsDaysIntoHours() {
        VpnManager.currentState = ConnectState.CONNECTED;
        main();
        // 90,061 s is 1 day, 1 h, 1 min and 1 s, shown as 25:01:01; the pattern allows a few
        // seconds to pass.
        PreferUtil.saveLongValue(app(), null, "connected_time1", System.currentTimeMillis() - 90061_000L);
        waitFor(() -> stored().getString("s_time", "").matches("25:0\\d:\\d\\d"));
    }

    static long tickers() {
        // Counts live threads whose class is nested in MainActivity.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getEnclosingClass() == MainActivity.class).count();
    }

    @Test
    public void oneTickerRunsPerScreenAndStopsWithIt() {
        long before = tickers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming twice must not start extra tickers.
        main.pause().resume().pause().resume();
        waitFor(() -> tickers() == before + 1);
        main.pause().stop().destroy();
        waitFor(() -> tickers() == before);
    }

    @Test
    public void autoPickTakesLowestMeasuredPingOfTheTier() {
        ServerInfo slow = server("US", false, 80), fast = server("GB", false, 20), vip = server("DE", true, 10);
        ServerSet set = new ServerSet();
        set.servers.add(slow);
        set.servers.add(vip);
        set.servers.add(fast);
        set.vipGroup = new ServerSet();
        set.vipGroup.servers.add(vip);
        // The lowest of the non-VIP pings wins: 20 beats 80, and the VIP server at 10 is left out.
        assertSame(fast, AppState.selectServer(set, false));
        // With a VIP group, a VIP pick comes from that group.
        assertSame(vip, AppState.selectServer(set, true));
        set.vipGroup = null;
        // Without a VIP group, a VIP pick falls back to the best non-VIP server, not the VIP entry
        // in the main list.
        assertSame(fast, AppState.selectServer(set, true));
        // no server: the refresh prompt
        MainActivity main = main();
        // An empty list gives a toast and the refresh prompt, and the state stays IDLE.
        VpnManager.instance.serverList = new ServerSet();
        ShadowVpnService.setPrepareResult(null);
        main.vpnStatusView.connectButton.performClick();
        waitFor(() -> main.vpnStatusView.serverRefreshView.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.label_services_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(ConnectState.IDLE, VpnManager.currentState);
    }

    @Test
    public void tunnelThatFailsShowsRetryOrServerRefreshPrompt() {
        MainActivity main = main();
        // Waits until the app has written its own `auto_retry` value, so the value saved next is
        // not overwritten.
        waitFor(() -> AppState.prefs(main).contains("auto_retry"));
        for (boolean autoRetry : new boolean[]{false, true}) {
            PreferUtil.saveBooleanValue(main, null, "auto_retry", autoRetry);
            ShadowVpnService.setPrepareResult(null);
            main.vpnStatusView.connectButton.performClick();
            waitFor(() -> VpnManager.currentState == ConnectState.CONNECTING);
            // A non-null prepare result reads as consent withdrawn, so the tunnel fails when its
            // service starts.
            ShadowVpnService.setPrepareResult(new Intent()); // consent revoked meanwhile
            waitFor(() -> { startServices(); return VpnManager.currentState == ConnectState.FAIL; });
            assertEquals(!autoRetry, main.vpnStatusView.failView.getVisibility() == View.VISIBLE);
            assertEquals(autoRetry, main.vpnStatusView.serverRefreshView.getVisibility() == View.VISIBLE);
        }
        // Each failure counts; a successful connect resets the count to 0.
        assertEquals(2, VpnManager.instance.failCount);
        ShadowVpnService.setPrepareResult(null);
        main.vpnStatusView.serverRefreshView.performClick();
        connected();
        assertEquals(0, VpnManager.instance.failCount);
    }

    static Dialog rateDialog() {
        // The rating dialog does not show on every opening, so the screen is opened up to 100
        // times.
        for (int i = 0; i < 100; i++) {
            Robolectric.buildActivity(DisconnectInfoActivity.class).setup();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) return d;
        }
        throw new AssertionError("no rating dialog in 100 openings");
    }

    @Test
    public void ratingAboveThreeOpensStoreAnyRatingThanks() {
        AdConfig.dialogDismissed = false;
        SharedPreferences rated = app().getSharedPreferences("mypref", 0);
        for (int stars = 3; stars <= 4; stars++) {
            // `rate_pref` is cleared on each round so the dialog can show again.
            rated.edit().putBoolean("rate_pref", false).apply();
            Dialog d = rateDialog();
            ((RatingBar) d.findViewById(R.id.rate_bar)).setRating(stars);
            d.findViewById(R.id.btn_ratenow).performClick();
            assertEquals("Thanks for Rating..", ShadowToast.getTextOfLatestToast());
            assertTrue(rated.getBoolean("rate_pref", false));
            Intent store = shadowOf(app()).getNextStartedActivity();
            // Only a rating above 3 opens the app's store page; 3 starts nothing.
            assertEquals(stars > 3 ? "market://details?id=" + app().getPackageName() : null, store == null ? null : store.getDataString());
        }
        rated.edit().putBoolean("rate_pref", false).apply();
        rateDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel sets `AdConfig.dialogDismissed`, and the test clears it again for the tests that
        // follow.
        assertTrue(AdConfig.dialogDismissed);
        AdConfig.dialogDismissed = false;
    }
}
