// Stand-in for the VPN library's background task: work on an executor, callbacks on the main looper.
package com.signallab.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseTask {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "BaseTask");
        t.setDaemon(true);
        return t;
    });
    public OnTaskListener listener;
    public volatile boolean running;

    public abstract Object doingBackground();

    public boolean isRunning() {
        return running;
    }

    public void setListener(OnTaskListener listener) {
        this.listener = listener;
    }

    // onPrepare here, doingBackground on the executor, then onSuccess or (on an exception) onError on the main looper
    public void exect() {
        running = true;
        if (listener != null) {
            listener.onPrepare();
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = null;
            boolean ok = true;
            try {
                result = doingBackground();
            } catch (Exception e) {
                Log.w("BaseTask", e);
                ok = false;
            }
            Object r = result;
            boolean success = ok;
            main.post(() -> {
                running = false;
                if (listener != null) {
                    if (success) {
                        listener.onSuccess(r);
                    } else {
                        listener.onError();
                    }
                }
            });
        });
    }

    public interface OnTaskListener {
        void onPrepare();

        void onSuccess(Object result);

        void onError();
    }
}
