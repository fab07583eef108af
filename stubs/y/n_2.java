// Stand-in for AndroidX NotificationManagerCompat: holds the platform NotificationManager.
package y;

import android.app.NotificationManager;
import android.content.Context;

public class n_2 {
    /**
     * Only the platform manager is kept, whereas AndroidX NotificationManagerCompat also wraps
     * notify, cancel and channel calls.
     */
    public final NotificationManager b;

    public n_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
