/*
 * Lazily created singleton holding a handler on the main looper and a plain list of runnables for
 * shared delayed work.
 */
package helper;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Shared delayed work on the main thread; dropped when a connect starts. */
public class TaskQueue {
    public static TaskQueue instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    public List<Runnable> tasks = new ArrayList<>();

    public static synchronized TaskQueue getInstance() {
        if (instance == null) instance = new TaskQueue();
        return instance;
    }
}
