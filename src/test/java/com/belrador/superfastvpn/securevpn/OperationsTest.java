/*
 * Checks how MainActivity and the app's services react to a start-up preference and to operation
 * codes sent through ServiceHelper. Each test builds the main screen only after the server list
 * has loaded. tunnelUp plays the system's part: it starts whatever services were requested and
 * waits for the VPN manager to report a connection. Operations 104, 106 and 107 are judged only by
 * the toasts, views and service instances they leave behind.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.belrador.superfastvpn.securevpn.service.AppService;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.PreferUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import helper.ServiceHelper;
import vpn.VpnManager;

public class OperationsTest extends AppTest {
    MainActivity main;

    /** The main screen once the splash's wait has let the server list load. */
    MainActivity start() {
        waitFor(() -> !VpnManager.getInstance(app()).serverList.servers.isEmpty());
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The system starts the requested tunnel (and app) services; the tunnel comes up. */
    void tunnelUp() {
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        startServices();
        waitFor(() -> main.vpnManager.isConnected());
    }

    @Test
    public void autoConnectAtStartShowsSpeedNotificationUntilSwitchedOff() {
        // The value stored under the auto-connect key is what makes start-up connect; the next
        // test, which lacks it, stays idle.
        PreferUtil.saveIntValue(app(), null, "vpn_auto_connect_when_starts_1", 0);
        start();
        startServices();
        assertNotNull(AppService.instance);
        // Connecting first asks for VPN permission through an activity started for a result, and
        // grantVpn answers it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        grantVpn(main);
        tunnelUp();
        assertFalse(main.vpnManager.selectedServer.vip);
        assertNotNull(shadowOf(AppService.instance).getLastForegroundNotification());

        // Turning the notification switch off in settings drops the foreground notification at
        // once. Three more seconds of main-looper time show that later updates do not bring it
        // back.
        Robolectric.buildActivity(SettingActivity.class).setup().get().notificationSwitch.performClick();
        assertNull(shadowOf(AppService.instance).getLastForegroundNotification());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(AppService.instance).getLastForegroundNotification());
    }

    @Test
    public void autoConnectNeverSwitchedOnStaysIdle() {
        start();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        assertFalse(main.vpnManager.isConnecting() || main.vpnManager.isConnected());
    }

    @Test
    public void reconnectConnectsWhenIdleAndRestartsALiveTunnel() {
        // A null prepare result means VPN permission is already held, so no permission screen
        // interrupts the operations.
        ShadowVpnService.setPrepareResult(null);
        start();
        ServiceHelper.sendOperation(app(), 107);
        tunnelUp();
        SignalService first = SignalService.running;

        // Sent again while connected, operation 107 clears the first service's descriptor and
        // brings up a new running instance.
        ServiceHelper.sendOperation(app(), 107);
        tunnelUp();
        assertNull(first.fd);
        assertNotSame(first, SignalService.running);
    }

    @Test
    public void restoreResultAndPlanRefresh() {
        start();
        // Without a true result extra, operation 104 toasts a failure. Toasts are posted, so the
        // looper is idled before each one is read.
        ServiceHelper.sendOperation(app(), 104, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
        ServiceHelper.sendOperation(app(), 104, new Intent().putExtra("result", true));
        ShadowLooper.idleMainLooper();
        assertEquals("You are now a VIP user", ShadowToast.getTextOfLatestToast());

        // With an account and VIP status stored, operation 106 shows the account row only when its
        // intent carries a code of 0; without that extra the row stays hidden.
        PreferUtil.prefs(app(), null).edit().putString("account", "a@example.com").putBoolean("vip_status", true).apply();
        ServiceHelper.sendOperation(app(), 106);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.menuAccount.getVisibility());
        ServiceHelper.sendOperation(app(), 106, new Intent().putExtra("code", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.menuAccount.getVisibility());
    }
}
