/*
 * Reads and writes app state kept through PreferUtil, and picks the server that VpnManager.connect
 * uses when no user pick applies. The device id read here stays the same only once
 * ServiceHelper.setDeviceId has stored it, so until then each call returns a different value.
 * Connected-time values are saved under fixed keys and read back with 0 defaults.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrador.superfastvpn.securevpn.service.AppService;
import com.signallab.lib.utils.NetUtil;
import com.signallab.lib.utils.PreferUtil;

import java.util.UUID;

import data.ServerSet;
import server.ServerInfo;
import settings.SettingStore;
import stats.ConnectedTimeInfo;

/** App state kept in the shared preferences ("signal_prefs"), and the automatic server pick. */
public class AppState {
    /**
     * getAccount and getDeviceId read from this store, and ServiceHelper.setDeviceId writes to it.
     */
    public static SharedPreferences prefs(Context ctx) {
        return PreferUtil.prefs(ctx, null);
    }

    /**
     * Lowest measured ping of the tier: the VIP group for vip (the free servers when there is
     * none), else the free servers; the first unmeasured one when none is measured; null if empty.
     */
    public static ServerInfo selectServer(ServerSet set, boolean vip) {
        if (set == null) return null;
        // The VIP list is scanned only when the user is VIP and the group has servers; otherwise
        // the full list is scanned, and the s.vip == v test keeps only the free servers.
        boolean v = vip && set.vipGroup != null && !set.vipGroup.servers.isEmpty();
        ServerInfo best = null;
        for (ServerInfo s : v ? set.vipGroup.servers : set.servers) {
            // The first matching server becomes best, and a later one replaces it only if it has a
            // ping and best has none or a higher one. Example: pings -1, 80, 40 give the 80
            // server, then the 40 server; all -1 keeps the first server. On equal pings the
            // earlier server wins.
            if (s.vip == v && (best == null || s.ping >= 0 && (best.ping < 0 || s.ping < best.ping))) best = s;
        }
        return best;
    }

    public static boolean isUpdateShown(Context ctx) {
        return SettingStore.isUpdatesDisabled(ctx);
    }

    /** The stored backend account id; null for a free user (there is no sign-in). */
    public static String getAccount(Context ctx) {
        return prefs(ctx).getString("account", null);
    }

    public static boolean isNetworkReady(Context ctx) {
        return NetUtil.isNetConnected(ctx);
    }

    public static boolean isServerIconTapped(Context ctx) {
        return PreferUtil.getBooleanValue(ctx, null, "tap_server_icon", false);
    }

    /** The stored device id, or a new one that ServiceHelper.setDeviceId stores. */
    public static String getDeviceId(Context ctx) {
        String id = prefs(ctx).getString("device_id", null);
        // A fresh UUID is returned on each call until one is stored.
        return id != null ? id : UUID.randomUUID().toString();
    }

    public static ConnectedTimeInfo getConnectedInfo(Context ctx) {
        // Both values default to 0 when nothing was saved, so a fresh install reads as never
        // connected with no total.
        ConnectedTimeInfo info = new ConnectedTimeInfo();
        info.connectedTime = PreferUtil.getLongValue(ctx, null, "connected_time1", 0L);
        info.totalTime = PreferUtil.getLongValue(ctx, null, "connected_total_time1", 0L);
        return info;
    }

    public static void saveConnectedInfo(Context ctx, ConnectedTimeInfo info) {
        PreferUtil.saveLongValue(ctx, null, "connected_time1", info.connectedTime);
        PreferUtil.saveLongValue(ctx, null, "connected_total_time1", info.totalTime);
    }

    public static void saveConnectTime(Context ctx, long time, boolean connect) {
        // One setter serves both events; the flag picks the key, so connect and disconnect times
        // are kept apart.
        PreferUtil.saveLongValue(ctx, null, connect ? "last_connect_time" : "last_disconnect_time", time);
    }

    public static boolean isServiceRunning(Context ctx) {
        // The answer comes from AppService's static instance alone, not from a query to the
        // system.
        return AppService.instance != null;
    }

    /** Installed less than a day ago. */
    public static boolean isNewUser(Context ctx) {
        try {
            // 86400000 ms is 24 hours, so an install 23 h ago gives true. Any lookup failure
            // counts as not new.
            return System.currentTimeMillis() - ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime < 86400000L;
        } catch (Exception e) {
            return false;
        }
    }
}
