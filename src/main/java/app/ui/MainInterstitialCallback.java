/*
 * Show-event callback for the main screen's ad, reaching MainActivity and its progress dialog
 * through the MainActivity.InterstitialLoadCallback owner. Show failure and close both clear
 * activity.interstitialAd and call handlePendingAction, so that method runs whether or not the ad
 * could be displayed. A successful show updates the shared AdConfig counters, raises
 * AppOpenManagerNew.isShowingAd and closes the dialog.
 */
package app.ui;

import android.util.Log;

import config.AdConfig;
import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class MainInterstitialCallback extends q2.l_2 {
    public final MainActivity.InterstitialLoadCallback owner;

    public MainInterstitialCallback(MainActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(q2.a_2 adError) {
        this.owner.activity.interstitialAd = null;
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter FailedToShow_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed to show");
        // The dialog may be null or already gone, and dismiss runs only when it is still showing.
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.activity.handlePendingAction();
    }

    @Override
    public void c() {
        YandexMetrica.reportEvent("inter AdShowed");
        // One more ad shown; interstitialCounter restarts at 0.
        AdConfig.showCount++;
        AdConfig.counterEnabled = true;
        AdConfig.interstitialCounter = 0;
        AppOpenManagerNew.isShowingAd = true;
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }

    @Override
    public void a() {
        YandexMetrica.reportEvent("inter close");
        this.owner.activity.interstitialAd = null;
        this.owner.activity.handlePendingAction();
        // isShowingAd is lowered only on close, after handlePendingAction has returned.
        AppOpenManagerNew.isShowingAd = false;
    }
}
