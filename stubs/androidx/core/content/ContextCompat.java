// Stand-in for AndroidX ContextCompat: receiver registration with export flags.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ContextCompat {
    public static final int RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Below API 33 this ignores the flags; AndroidX enforces not-exported there.
        return Build.VERSION.SDK_INT >= 33 ? context.registerReceiver(receiver, filter, flags)
                : context.registerReceiver(receiver, filter);
    }
}
