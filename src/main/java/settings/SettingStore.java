/*
 * Reads two settings switches through PreferUtil.
 */
package settings;

import android.content.Context;

import com.signallab.lib.utils.PreferUtil;

/** Reads the switches SettingActivity stores. */
public class SettingStore {
    // SettingActivity stores !isChecked: true = update notices off
    public static boolean isUpdatesDisabled(Context ctx) {
        return PreferUtil.getBooleanValue(ctx, null, "update_switch_show", false);
    }

    public static boolean isNotificationEnabled(Context ctx) {
        // Defaults to true, so the speed notification shows until the user turns it off.
        return PreferUtil.getBooleanValue(ctx, null, "show_net_speed_notification", true);
    }
}
