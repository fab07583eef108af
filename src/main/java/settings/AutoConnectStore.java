/*
 * Reads the auto-connect setting, which ServiceHelper.shouldCheckConnect uses.
 */
package settings;

import android.content.Context;

import com.signallab.lib.utils.PreferUtil;

/** Auto-connect on start: SettingActivity stores 0 when on, 1 when off; off when never set. */
public class AutoConnectStore {
    public static boolean isAutoConnectEnabled(Context ctx) {
        // The default of 1 means off, so only an explicit 0 enables it.
        return PreferUtil.getIntValue(ctx, null, "vpn_auto_connect_when_starts_1", 1) == 0;
    }
}
