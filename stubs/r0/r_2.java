// Stand-in for AndroidX ProcessLifecycleOwner: started while any activity is started; ON_STOP 700 ms after the last one stops.
package r0;

import android.os.Handler;
import android.os.Looper;

public class r_2 implements i_2 {
    public static final r_2 i = new r_2();
    public final LifecycleRegistry f = new LifecycleRegistry(this);
    public int startedCount;
    Handler handler;
    final Runnable stop = () -> {
        if (startedCount == 0) f.move(false);
    };

    // d.h_2.onStart/onStop report here
    public void activityStarted() {
        if (startedCount++ == 0) {
            if (handler != null) handler.removeCallbacks(stop);
            f.move(true);
        }
    }

    public void activityStopped() {
        if (--startedCount == 0) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(stop, 700);
        }
    }
}
