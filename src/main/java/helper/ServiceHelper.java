/*
 * Sends in-app operation broadcasts that the screens act on, reads device and remote-config
 * values, and keeps AppService and the speed notification in line with VpnManager's state.
 * VpnManager.setState calls connectVpn after each state change. connectVpn starts the service once
 * the tunnel is connected and lets NetSpeedNotifier show or drop its notification.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belrador.superfastvpn.securevpn.service.AppService;
import com.signallab.lib.utils.PreferUtil;

import java.util.Locale;

import settings.AutoConnectStore;
import settings.NetSpeedNotifier;
import vpn.VpnManager;

/** Operation broadcasts to the screens and the service state that follows the VPN. */
public class ServiceHelper {
    public static void sendOperation(Context ctx, int op) {
        sendOperation(ctx, op, new Intent());
    }

    // The operation with the extras of the given intent
    public static void sendOperation(Context ctx, int op, Intent extras) {
        // setPackage keeps the broadcast inside this app. "operation" is put after the extras, so
        // an extra with the same name cannot replace it.
        ctx.sendBroadcast(new Intent("handler_operation_on_mainactivity").setPackage(ctx.getPackageName())
                .putExtras(extras).putExtra("operation", op));
    }

    public static boolean shouldCheckConnect(Context ctx) {
        return AutoConnectStore.isAutoConnectEnabled(ctx);
    }

    /** Keeps AppService and its notification in step with the tunnel; never starts a tunnel. */
    public static void connectVpn(Context ctx, boolean force) {
        VpnManager m = VpnManager.instance;
        if (m != null && m.isConnected()) {
            try {
                // Starting a service can throw when the app is in the background; that failure is
                // ignored and the notifier below still runs.
                ctx.startService(new Intent(ctx, AppService.class));
            } catch (Exception e) {
                // not allowed from the background
            }
        }
        // Runs on every call, connected or not, because NetSpeedNotifier decides on its own
        // whether to refresh or drop its notification.
        NetSpeedNotifier.getInstance().run();
    }

    public static void setDeviceId(Context ctx, String id) {
        AppState.prefs(ctx).edit().putString("device_id", id).apply();
    }

    public static String getCountryCode(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String cc = tm == null ? null : tm.getSimCountryIso();
        // The SIM country comes first, then the locale's country. It is upper-cased with a fixed
        // locale so the device language cannot change the letters; "de" gives "DE". The result is
        // empty when neither is known.
        return (TextUtils.isEmpty(cc) ? Locale.getDefault().getCountry() : cc).toUpperCase(Locale.US);
    }

    /** Remote config flag "auto_retry" (stored by ConfigLoadTask): a failed connect offers other servers. */
    public static boolean isAutoRetryEnabled(Context ctx) {
        return PreferUtil.getBooleanValue(ctx, null, "auto_retry", false);
    }
}
