/*
 * Covers ServicesActivity, the server list, from the ways MainActivity opens it through to
 * connecting with the server a row picks. open() builds the screen and waits until the first page
 * holds 10 servers and its spinner has stopped. drag() synthesizes a touch gesture, and shownRes()
 * names the resource a flag image was made from. Loading runs on a ServerLoadThread, and the tests
 * check its running and reload-pending flags alongside the spinner.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;
import com.belrador.superfastvpn.securevpn.view.VpnStatusView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.AdConfig;
import threads.ServerLoadThread;
import vpn.ConnectState;
import vpn.VpnManager;

public class ServerListTest extends AppTest {
    static ServicesActivity open() {
        ServicesActivity list = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        waitFor(() -> list.mPageFirst.listView.getCount() == 10 && !list.mRefreshLayout.isRefreshing());
        return list;
    }

    /**
     * Sends a down, then five moves spaced evenly in distance and 10 ms apart, then an up at 60
     * ms. From y 10 to 310, the moves land at 70, 130, 190, 250 and 310.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static int shownRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawerRowOpensListAndTappedServerIsShownOnMainAndConnected() {
        AdConfig.interstitialId = "ca-app-pub-test/interstitial"; // as the splash applies it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.menuServer.performClick();
        waitFor(() -> AdConfig.showCount == 1); // the interstitial due at once: the user closes it
        closeAd();
        ServicesActivity list = (ServicesActivity) nextActivity();
        waitFor(() -> list.mPageFirst.listView.getChildCount() > 2 && !list.mRefreshLayout.isRefreshing());
        View row = list.mPageFirst.listView.getChildAt(2);
        // Ping times and the trailing separator are stripped, so only the country and the server
        // name are compared.
        assertEquals("United Kingdom | gb-01", texts(row).replaceAll("  \\d+ ms", "").replaceAll(" \\| $", ""));
        assertEquals(R.drawable.flag_gb, shownRes(row.findViewById(R.id.server_flag)));
        assertEquals(10, list.mPageSecond.listView.getCount());

        // Tapping a row closes the list. The main screen then shows the chosen country and flag
        // and asks for VPN permission.
        shadowOf(list.mPageFirst.listView).performItemClick(2);
        assertTrue(list.isFinishing());
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals("United Kingdom", VpnStatusView.countryText.getText().toString());
        assertEquals(R.drawable.flag_gb, shownRes(main.countryIcon));
        grantVpn(main);
        // Services are started again on every poll, so any requested while the connection is being
        // made come up before the state is checked.
        waitFor(() -> {
            startServices();
            return VpnManager.currentState == ConnectState.CONNECTED;
        });
        assertEquals("127.0.0.4", VpnManager.instance.getConfig().address);
    }

    @Test
    public void entriesOpenTheListWhenNoAdIsDueButNotWhileConnecting() {
        AdConfig.showCount = AdConfig.maxInterstitialShows; // no interstitial due: the action runs at once
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (View entry : new View[]{main.menuServer, main.countryIcon, VpnStatusView.countryText}) {
            entry.performClick();
            // Each read takes the start off the application's queue, so every click is matched
            // against exactly one start.
            assertEquals(ServicesActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        VpnManager.currentState = ConnectState.CONNECTING;
        for (View entry : new View[]{main.menuServer, main.countryIcon, VpnStatusView.countryText}) entry.performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void refreshDuringALoadReloadsOnceMoreThenRedrawsAndStopsTheSpinner() {
        ServicesActivity list = open();
        // Holding this lock keeps the first load from finishing. A second refresh during that time
        // starts no new thread, and the spinner stays on.
        synchronized (VpnManager.class) { // the loader waits inside its first load
            list.refreshButton.performClick();
            Thread loader = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ServerLoadThread).findFirst().get();
            waitFor(() -> loader.getState() == Thread.State.BLOCKED);
            list.refreshButton.performClick();
            assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ServerLoadThread).count());
            assertTrue(list.mRefreshLayout.isRefreshing());
        }
        // Once the lock is released, the loader clears both flags and the spinner stops. Both
        // pages then hold the manager's own server list instance.
        waitFor(() -> !list.mRefreshLayout.isRefreshing());
        assertFalse(ServerLoadThread.running);
        assertFalse(ServerLoadThread.reloadPending);
        assertSame(VpnManager.instance.serverList, list.mPageFirst.serverSet);
        assertSame(VpnManager.instance.serverList, list.mPageSecond.serverSet);
    }

    @Test
    public void pullWithoutNetworkShowsToastAndStopsTheSpinner() {
        ServicesActivity list = open();
        // With no active network, a 300 px pull down shows the no-network toast. The spinner
        // starts, but it stops with no loader left running.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drag(list.mRefreshLayout, 100, 10, 100, 310);
        assertEquals(app().getString(R.string.tip_no_network_desc), ShadowToast.getTextOfLatestToast());
        assertTrue(list.mRefreshLayout.isRefreshing());
        waitFor(() -> !list.mRefreshLayout.isRefreshing());
        assertFalse(ServerLoadThread.running);
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftMirrorsPagesAndTabsAndSwipesStayInStep() {
        ServicesActivity list = open();
        assertTrue(list.mRTL);
        assertSame(list.mViewPager.getChildAt(0), list.mPageSecond.getView().getParent());
        assertSame(list.mPageSecond, list.mCurrentFragment);
        ((ViewGroup) list.tabSelect).getChildAt(1).performClick();
        assertEquals(1, list.mViewPager.getCurrentItem());
        assertSame(list.mPageFirst, list.mCurrentFragment);
        // The refresh layout's scrollable child follows the page that is current.
        assertSame(list.mPageFirst.listView, list.mRefreshLayout.scrollableChild);
        // A rightward drag moves the pager back to index 0, and the selected tab and current
        // fragment follow it.
        drag(list.mViewPager, 20, 100, 300, 100);
        waitFor(() -> list.mViewPager.getCurrentItem() == 0);
        assertEquals(0, list.tabSelect.selectedIndex);
        assertSame(list.mPageSecond, list.mCurrentFragment);
    }
}
