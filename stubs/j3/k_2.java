// Stand-in for Play services helpers merged into one class: a null check and the ads client's error log.
package j3;

import android.util.Log;

public final class k_2 {
    public static <T> T f(T ref, String message) {
        if (ref == null) throw new NullPointerException(message);
        return ref;
    }

    public static void P3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
