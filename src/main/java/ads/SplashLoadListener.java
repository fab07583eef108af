/*
 * Handles the splash ad's load result through SplashOpenAds' static state. On success it stores
 * the ad and its load time, clears the loading flag, reports the event and shows the ad on the
 * activity that started the load. On failure it reports the error code, then opens MainActivity
 * and finishes that activity. navigatedToMain ensures this navigation happens only once.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.model.SplashOpenAds;
import com.yandex.metrica.YandexMetrica;

import java.util.Date;

/**
 * Load callback of the splash app-open ad: a loaded ad is shown at once; when none loads, the
 * started activity moves on to the main screen.
 */
public class SplashLoadListener extends s2.a_2.a_3 {
    @Override
    public void b(Object ad) {
        // The ad arrives as Object and is cast to the stored type before it is kept.
        SplashOpenAds.mInterstitialAd = (s2.a_2) ad;
        SplashOpenAds.loadTimeMillis = new Date().getTime();
        SplashOpenAds.isLoadingAd = false;
        YandexMetrica.reportEvent("SplashopenAd_loaded");
        SplashOpenAds.showAdIfAvailable(SplashOpenAds.startedActivity);
    }

    @Override
    public void a(q2.m_2 loadAdError) {
        SplashOpenAds.isLoadingAd = false;
        Log.d("a>>>----", "SplashopenAd_FailedToLoad_" + loadAdError.a);
        YandexMetrica.reportEvent("SplashopenAd_FailedToLoad_" + loadAdError.a);
        if (SplashOpenAds.navigatedToMain) {
            return;
        }
        SplashOpenAds.navigatedToMain = true;
        // As after a closed splash ad: later foregrounds show no splash ad over the main screen.
        SplashOpenAds.isShowingAd = true;
        Activity activity = SplashOpenAds.startedActivity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
