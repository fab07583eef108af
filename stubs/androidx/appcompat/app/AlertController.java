// Stand-in for AndroidX AlertController: only the dialog builder's parameter holder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    // d title, f message, g/h positive text/listener, i/j negative text/listener
    public static class AlertParams {
        public final Context a;
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;

        public AlertParams(Context context) {
            a = context;
        }
    }
}
