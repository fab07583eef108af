/*
 * Drives MainActivity under Robolectric through its side drawer, the interstitial that holds back
 * some drawer rows, and the exit dialog reached with back. openMain sets the ad ids and turns the
 * exit ad on before the activity is built, so every test starts from a set-up screen with the
 * drawer and its menu view in fields. Started screens are read through next(), which takes one
 * pending start per call, so each assertion sees only the start caused by the click just before
 * it.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.belrador.superfastvpn.securevpn.view.VpnStatusView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import config.AdConfig;
import vpn.ConnectState;
import vpn.VpnManager;

public class DrawerExitTest extends AppTest {
    static final String MARKET = "market://details?id=com.belrador.superfastvpn.securevpn";
    static final String WEB = "https://play.google.com/store/apps/details?id=com.belrador.superfastvpn.securevpn";
    MainActivity main;
    DrawerLayout drawer;
    View menu;

    @Before
    public void openMain() {
        AdConfig.interstitialId = "test/interstitial";
        AdConfig.exitDialogBanner = "test/banner-exit";
        MainActivity.showExitAd = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
        menu = drawer.e(Gravity.START);
    }

    /**
     * Returns null when nothing was started. For an intent without a component, such as a link, it
     * returns the data string. Otherwise it returns the short class name and request code, where
     * -1 is the code plain startActivity passes, as in ".activity.SettingActivity -1".
     */
    String next() {
        IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        return r == null ? null : r.intent.getComponent() == null ? r.intent.getDataString()
                : r.intent.getComponent().getShortClassName() + " " + r.requestCode;
    }

    @Test
    public void drawerRowShowsTheDueAdThenOpensItsScreenAndCloses() {
        assertEquals(View.GONE, main.menuAccount.getVisibility());
        main.menuButton.performClick();
        assertTrue(drawer.m(menu));
        main.menuSetting.performClick();
        // The settings row first shows the due interstitial, and no screen starts until closeAd
        // dismisses it.
        waitFor(() -> AdConfig.showCount == 1);
        assertNull(next());
        closeAd();
        assertTrue(nextActivity() instanceof SettingActivity);
        waitFor(() -> !drawer.m(menu));
    }

    @Test
    public void rowsRunTheirPendingActionWhenNoAdIsDue() {
        // With the show count at its maximum no interstitial is due, so each click below starts
        // its screen at once. The VPN settings row and the app list icon both use request code
        // 1001, and the server row and the country text both open the server list.
        AdConfig.showCount = AdConfig.maxInterstitialShows;
        main.menuSetting.performClick();
        assertEquals(".activity.SettingActivity -1", next());
        main.menuVpnSetting.performClick();
        assertEquals(".activity.AppListActivity 1001", next());
        main.appListIcon.performClick();
        assertEquals(".activity.AppListActivity 1001", next());
        main.menuServer.performClick();
        assertEquals(".activity.ServicesActivity -1", next());
        VpnStatusView.countryText.performClick();
        assertEquals(".activity.ServicesActivity -1", next());
        // While a connection is in progress, both server-list entries do nothing.
        VpnManager.currentState = ConnectState.CONNECTING;
        main.menuServer.performClick();
        VpnStatusView.countryText.performClick();
        assertNull(next());
    }

    @Test
    public void backClosesTheDrawerThenTheExitDialogCancelsRatesAndExits() {
        main.menuButton.performClick();
        // The first back only closes the open drawer; the exit dialog needs a second back.
        main.onBackPressed();
        assertFalse(drawer.m(menu));
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        // Waits until the exit banner's text has been cleared before the dialog buttons are
        // pressed.
        waitFor(() -> main.exitBannerText.getText().length() == 0);
        main.cancelButton.performClick();
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        // Rate starts the store link and dismisses the dialog. Exit finishes the activity and sets
        // the app-wide exit flag.
        main.rateButton.performClick();
        assertEquals(MARKET, next());
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        main.exitButton.performClick();
        assertTrue(main.isFinishing());
        assertTrue(AppOpenManagerNew.isExitApp);
    }

    @Test
    public void exitDialogWaitsBehindProgressOnlyWhenTheExitAdIsOnAndLoaded() {
        main.interstitialAd = new z2.a_2();
        // With the exit ad off, the dialog shows at once even though an ad object is in place.
        MainActivity.showExitAd = false;
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.cancelButton.performClick();
        MainActivity.showExitAd = true;
        main.onBackPressed();
        // With the exit ad on, a progress dialog covers the wait. After 1400 ms the exit dialog is
        // still hidden, and by 1500 ms it is showing and the progress dialog is gone, so the delay
        // falls between the two.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(main.exitDialog.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(main.exitDialog.isShowing());
        assertFalse(progress.isShowing());
    }

    @Test
    public void shareAndPrivacyLinksAndRateFallsBackToTheWebWithoutAStore() {
        main.menuShare.performClick();
        // Share goes through a system chooser whose wrapped intent carries the recommendation
        // text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("recommend"));
        main.menuPrivacy.performClick();
        assertEquals("http://privacy-policy.example", next());
        // From here Robolectric starts only intents that resolve, and only the web address gets a
        // handler. The store intent therefore cannot start, and rate falls back to the web page
        // from both the drawer row and the exit dialog's button, which still closes the dialog.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        main.menuRate.performClick();
        assertEquals(WEB, next());
        main.onBackPressed();
        main.rateButton.performClick();
        assertEquals(WEB, next());
        assertFalse(main.exitDialog.isShowing());
    }
}
