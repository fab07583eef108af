// Stand-in for AndroidX ProcessLifecycleOwner: started while any activity is started; ON_STOP 700 ms after the last one stops.
package r0;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class r_2 implements LifecycleOwner {
    public static final r_2 i = new r_2();
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
    public int startedCount;
    Handler handler;
    final Runnable stop = () -> {
        if (startedCount == 0) f.move(false);
    };

    // d.h_2.onStart/onStop report here
    public void activityStarted() {
        if (startedCount++ == 0) {
            if (handler != null) handler.removeCallbacks(stop);
            // Only ON_START and ON_STOP are sent here, while AndroidX ProcessLifecycleOwner also
            // sends ON_RESUME and ON_PAUSE as activities resume and pause.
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
