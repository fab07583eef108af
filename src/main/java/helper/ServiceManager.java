/*
 * Holds the service stop and the timers of the connected checks. resetTimer posts messages 0 and 1
 * to AppContext.activityHandler with MainActivity as the object, so it does nothing until both
 * instances exist.
 */
package helper;

import android.os.Handler;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.app.AppContext;
import com.belrador.superfastvpn.securevpn.service.AppService;

/** Stops AppService, and arms the connected-state checks of AppContext.activityHandler. */
public class ServiceManager {
    public static ServiceManager instance;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) instance = new ServiceManager();
        return instance;
    }

    public void stopService(AppService service) {
        // The notification is removed before the stop, so no foreground notification outlives the
        // service.
        service.stopForeground(AppService.STOP_FOREGROUND_REMOVE);
        service.stopSelf();
    }

    /** Called every 2 s while connected: queues the ping (0) and connection (1) checks unless pending. */
    public static void resetTimer() {
        if (AppContext.instance == null || MainActivity.instance == null) return;
        Handler h = AppContext.instance.activityHandler;
        // The hasMessages guards keep repeated calls from stacking up. With calls every 2 s, only
        // one ping check waits at a time, firing 10 s after the call that queued it; the
        // connection check fires after 30 s.
        if (!h.hasMessages(0)) h.sendMessageDelayed(h.obtainMessage(0, MainActivity.instance), 10000);
        if (!h.hasMessages(1)) h.sendMessageDelayed(h.obtainMessage(1, MainActivity.instance), 30000);
    }
}
