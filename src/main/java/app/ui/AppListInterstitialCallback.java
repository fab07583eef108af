/*
 * Show-event callback for the ad stored by AppListAdLoadCallback, reaching the activity and dialog
 * through that owner. Show failure and close both clear the activity's interstitialAd and call
 * e.a() on it. The shown event adds one to AdConfig.showCount, switches on counterEnabled, resets
 * interstitialCounter to 0 and raises AppOpenManagerNew.isShowingAd, which close lowers again.
 */
package app.ui;

import android.util.Log;

import config.AdConfig;
import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class AppListInterstitialCallback extends q2.l_2 {
    public final AppListAdLoadCallback owner;

    public AppListInterstitialCallback(AppListAdLoadCallback appListAdLoadCallback) {
        this.owner = appListAdLoadCallback;
    }

    @Override
    public void b(q2.a_2 adError) {
        this.owner.appListActivity.interstitialAd = null;
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter FailedToShow_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed to show");
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.appListActivity.e.a();
    }

    @Override
    public void c() {
        YandexMetrica.reportEvent("inter AdShowed");
        AdConfig.showCount++;
        AdConfig.counterEnabled = true;
        AdConfig.interstitialCounter = 0;
        AppOpenManagerNew.isShowingAd = true;
        // The dialog is closed once the ad is on screen. The null and isShowing checks let it be
        // absent or already gone.
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }

    @Override
    public void a() {
        // isShowingAd is lowered before e.a() runs, so that call already sees it as false.
        AppOpenManagerNew.isShowingAd = false;
        YandexMetrica.reportEvent("inter close");
        this.owner.appListActivity.interstitialAd = null;
        this.owner.appListActivity.e.a();
    }
}
