/*
 * Runs on the main handler and reposts itself each second while connected with the setting on,
 * turning SignalHelper's byte counters into per-second speeds. ServiceHelper.connectVpn triggers
 * it after every state change. Once the tunnel is down or the setting is off, the next run removes
 * the notification and stops reposting.
 */
package settings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.service.AppService;
import com.signallab.lib.SignalHelper;

import vpn.VpnManager;

/**
 * AppService's foreground speed notification: refreshed every second while connected and the
 * setting is on, dropped otherwise. notificationStopped = no foreground notification now.
 */
public class NetSpeedNotifier implements Runnable {
    public static NetSpeedNotifier instance;
    public boolean notificationStopped = true;
    Handler handler = new Handler(Looper.getMainLooper());
    long lastSent, lastReceived;

    public static synchronized NetSpeedNotifier getInstance() {
        if (instance == null) instance = new NetSpeedNotifier();
        return instance;
    }

    @Override
    public void run() {
        // Drops any queued run, so an outside call and the timed repost never make two loops.
        handler.removeCallbacks(this);
        AppService s = AppService.instance;
        // Without a service there is nothing to show, and the loop ends until the next call.
        if (s == null) return;
        VpnManager m = VpnManager.instance;
        if (m != null && m.isConnected() && SettingStore.isNotificationEnabled(s)) {
            long[] st = SignalHelper.getInstance().getStat();
            // st[0] is taken as bytes sent and st[1] as bytes received; missing stats count as 0.
            long sent = st == null ? 0 : st[0], received = st == null ? 0 : st[1];
            // On the first run after a stop, the baseline is reset so the first figures show 0
            // rather than everything since the tunnel began. Android accepts creating an existing
            // channel again.
            if (notificationStopped) {
                lastSent = sent;
                lastReceived = received;
                s.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel("speed", s.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // Each delta is the bytes of one interval of about a second. Counters going from
            // 1,000,000 to 1,250,000 show about 250 kB/s.
            String text = "\u2191 " + speed(s, sent - lastSent) + "   \u2193 " + speed(s, received - lastReceived);
            lastSent = sent;
            lastReceived = received;
            // id -1: the id SettingActivity cancels
            s.startForeground(-1, new Notification.Builder(s, "speed").setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(s.getString(R.string.app_name)).setContentText(text).setOngoing(true).build());
            notificationStopped = false;
            handler.postDelayed(this, 1000);
        } else if (!notificationStopped) {
            s.stopForeground(AppService.STOP_FOREGROUND_REMOVE);
            notificationStopped = true;
        }
    }

    static String speed(AppService s, long bytes) {
        // A negative delta, as when the counters restart, is shown as 0.
        return Formatter.formatShortFileSize(s, Math.max(0, bytes)) + "/s";
    }
}
