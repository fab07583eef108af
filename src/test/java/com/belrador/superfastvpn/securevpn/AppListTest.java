/*
 * Covers the per-app VPN screen: which apps are excluded, how the choice is saved on Back, and how
 * a change made while connected asks whether to reconnect. Three fake packages are installed
 * before each test, and the helpers open the list from the main screen, wait for its adapter to
 * hold all three and hand the screen's result back to the main screen. Saved exclusions are read
 * from the `disable_app_list` preference set and checked against the packages the VPN builder was
 * told to disallow.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrador.superfastvpn.securevpn.activity.AppListActivity;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.signallab.lib.utils.PreferUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import config.AdConfig;
import vpn.ConnectState;
import vpn.VpnManager;

public class AppListTest extends AppTest {
    @Before
    public void installApps() {
        ShadowVpnService.setPrepareResult(null); // VPN consent given before
        install("org.b", "beta");
        // The labels are in mixed case. The list shows Alpha, beta, Gamma, so rows sort by label
        // ignoring case: row 0 is org.c, row 1 org.b and row 2 org.a.
        install("org.c", "Alpha");
        install("org.a", "Gamma");
    }

    static void install(String pkg, String label) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(p);
        // The icon colour is the label length, so rows can be told apart by icon: beta gives 4,
        // Alpha and Gamma give 5.
        shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(label.length()));
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !VpnManager.instance.serverList.servers.isEmpty());
        return main;
    }

    static void connect(MainActivity main) {
        main.vpnStatusView.connectButton.performClick();
        // Services are started on each round because connecting asks the system to start them, and
        // under Robolectric nothing runs them otherwise.
        waitFor(() -> { startServices(); return VpnManager.currentState == ConnectState.CONNECTED; });
    }

    static AppListActivity loaded(Activity a) {
        AppListActivity list = (AppListActivity) a;
        // The adapter fills in the background; three entries means every installed app has been
        // listed.
        waitFor(() -> list.adapter.apps.size() == 3);
        return list;
    }

    static AppListActivity open(MainActivity main, int entry) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        main.findViewById(entry).performClick();
        return loaded(nextActivity());
    }

    // Back (and the dialog's button), then the screen's result handed to the main screen as the system does
    static void back(MainActivity main, AppListActivity list, int button) {
        list.onBackPressed();
        // One 50 ms looper step lets a dialog raised by Back appear before it is checked.
        waitFor(() -> true);
        // A button of 0 means no dialog is expected and Back should close the screen directly.
        if (button != 0) {
            assertFalse(list.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        }
        waitFor(list::isFinishing);
        // The main screen started the list for result, so the result code is delivered to it here;
        // RESULT_OK is what makes it reconnect.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), null);
    }

    static View row(AppListActivity list, int i) {
        // Rows are the children of the recycler view's first child, in display order.
        return ((ViewGroup) list.recyclerView.getChildAt(0)).getChildAt(i);
    }

    static int mark(View v, int id) {
        // Gives the resource id the image was created from, so on and off switch images can be
        // compared by id.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Set<String> saved() {
        return PreferUtil.getSet(app(), "disable_app_list", "disable_app_list");
    }

    @Test
    public void toggledAppIsSavedOnBackAndExcludedByTheNextConnect() {
        AdConfig.interstitialId = "ca-app-pub-test/interstitial";
        MainActivity main = main();
        main.findViewById(R.id.icon_applist).performClick();
        // With an interstitial id set and the counter off, an ad comes before the list opens.
        closeAd();
        AppListActivity list = loaded(nextActivity());
        assertTrue(texts(list.getWindow().getDecorView()).contains("Use VPN for 3 apps | Select all | Alpha | beta | Gamma | "));
        // Row 1 has icon colour 4, so it is beta (org.b).
        assertEquals(4, ((ColorDrawable) ((ImageView) row(list, 1).findViewById(R.id.app_icon)).getDrawable()).getColor());
        // Tapping a row excludes that app and lowers the header count from 3 to 2.
        row(list, 1).performClick();
        assertEquals("Use VPN for 2 apps", list.headerTitle.getText().toString());
        assertEquals(R.drawable.img_notification_switch_off, mark(row(list, 1), R.id.app_switch));
        assertEquals(R.drawable.img_notification_switch_on, mark(row(list, 0), R.id.app_switch));
        // Not connected, so Back saves at once without a dialog.
        back(main, list, 0);
        assertEquals(Set.of("org.b"), saved());
        connect(main);
        // The next connect passes the saved package to the VPN builder as disallowed.
        assertEquals(List.of("org.b"), ShadowVpnBuilder.lastDisallowed);
    }

    @Test
    public void selectAllTurnsEveryAppOnOrOffAndNoneSelectedKeepsTheScreen() {
        AppListActivity list = loaded(Robolectric.buildActivity(AppListActivity.class).setup().get());
        row(list, 0).performClick();
        list.selectAllLayout.performClick(); // some off: all on
        assertTrue(list.disabledApps.isEmpty());
        assertEquals(R.drawable.img_notification_switch_on, mark(list.selectAllLayout, R.id.select_all_switch));
        list.selectAllLayout.performClick(); // all on: all off
        // Turning everything off excludes all three packages.
        assertEquals(Set.of("org.a", "org.b", "org.c"), list.disabledApps);
        assertEquals("Use VPN for 0 apps", list.headerTitle.getText().toString());
        assertEquals(R.drawable.img_notification_switch_off, mark(row(list, 2), R.id.app_switch));
        // With no app left, Back shows the tip, keeps the screen open and saves nothing: the
        // preference is still null, not an empty set.
        list.onBackPressed();
        waitFor(() -> true);
        assertFalse(list.isFinishing());
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(app().getString(R.string.tip_none_select), shadowOf(tip).getMessage().toString());
        assertNull(saved());
    }

    @Test
    public void savedAppThatIsNoLongerInstalledIsNotCounted() {
        // org.gone is not installed, so only org.a is counted: 3 − 1 = 2 apps.
        PreferUtil.saveSet(app(), "disable_app_list", "disable_app_list", Set.of("org.gone", "org.a"));
        AppListActivity list = loaded(Robolectric.buildActivity(AppListActivity.class).setup().get());
        assertEquals("Use VPN for 2 apps", list.headerTitle.getText().toString());
    }

    @Test
    public void changedSetWhileConnectedAsksToApplyAndRestartReconnectsWithIt() {
        PreferUtil.saveSet(app(), "disable_app_list", "disable_app_list", Set.of("org.a"));
        AdConfig.counterEnabled = true; // an ad showed already: the next tap opens at once
        MainActivity main = main();
        connect(main);
        // Same size, another app: changed; Later saves without a restart
        AppListActivity list = open(main, R.id.menu_vpn_setting);
        assertEquals("Use VPN for 2 apps", list.headerTitle.getText().toString());
        // Gamma (org.a) is turned back on.
        row(list, 2).performClick();
        // beta (org.b) is turned off. The size is still one, but the set differs, so it counts as
        // changed.
        row(list, 1).performClick();
        // "Later" (negative) saves the new set but returns RESULT_CANCELED, so there is no
        // reconnect.
        back(main, list, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(Set.of("org.b"), saved());
        // Toggled twice: unchanged, back closes at once
        list = open(main, R.id.icon_applist);
        row(list, 0).performClick();
        // Two taps on the same row restore the saved set, so Back closes without asking.
        row(list, 0).performClick();
        back(main, list, 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        // Grown: Restart reconnects with the new set
        list = open(main, R.id.icon_applist);
        // Alpha (org.c) is also turned off, so two apps are now excluded.
        row(list, 0).performClick();
        back(main, list, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(Set.of("org.b", "org.c"), saved());
        // Restart reconnects, and the builder then disallows both packages.
        waitFor(() -> { startServices(); return VpnManager.currentState == ConnectState.CONNECTED && ShadowVpnBuilder.lastDisallowed.size() == 2; });
        assertEquals(Set.of("org.b", "org.c"), new HashSet<>(ShadowVpnBuilder.lastDisallowed));
    }
}
