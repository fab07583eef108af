/*
 * Counts the wait for ad settings in whole seconds by reposting itself on AdsConfig.handler. The
 * constructor resets the count. Each later run adds a second and reposts while under
 * AdsConfig.countDownTimer; otherwise it logs, reports the timeout and calls
 * AdsConfig.cancelTimeout.
 */
package remote;

import android.util.Log;

import app.ads.AdsConfig;

import com.yandex.metrica.YandexMetrica;

/**
 * Times the ad-settings request: counts AdsConfig.loadTime in seconds while the timeout is on,
 * and reports a timeout once countDownTimer ms have passed without a reply.
 */
public class AdsLoadTask implements Runnable {
    public boolean started;

    public AdsLoadTask() {
        AdsConfig.loadTime = 0;
    }

    @Override
    public void run() {
        // Once the timeout is off, the chain ends, because nothing reposts.
        if (!AdsConfig.timeoutEnabled) {
            return;
        }
        // The first run comes at once, so it starts the count without adding a second.
        if (started) {
            AdsConfig.loadTime++;
        }
        started = true;
        // Example: with countDownTimer 5000, runs at loadTime 0 to 4 repost, and the timeout fires
        // at loadTime 5, about 5 s after the first run.
        if (AdsConfig.loadTime * 1000L < AdsConfig.countDownTimer) {
            AdsConfig.handler.postDelayed(this, 1000);
            return;
        }
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_TIMEOUT_" + AdsConfig.loadTime);
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_TIMEOUT");
        AdsConfig.cancelTimeout();
    }
}
