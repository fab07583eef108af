/*
 * Show-event callback for the ad stored in the settings activity's adManager, reached through the
 * SettingAdLoadCallback owner. Show failure and close both set adManager to null and call
 * goToMain. A successful show updates the shared AdConfig counters, raises
 * AppOpenManagerNew.isShowingAd and closes the dialog.
 */
package app.ui;

import android.util.Log;

import config.AdConfig;
import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

public class SettingInterstitialCallback extends q2.l_2 {
    public final SettingAdLoadCallback owner;

    public SettingInterstitialCallback(SettingAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(q2.a_2 adError) {
        this.owner.settingsActivity.adManager = null;
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter FailedToShow_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed to show");
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.settingsActivity.goToMain();
    }

    @Override
    public void c() {
        YandexMetrica.reportEvent("inter AdShowed");
        // Each shown ad adds one to showCount and restarts interstitialCounter at 0, so a counter
        // at 7 drops to 0.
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
        this.owner.settingsActivity.adManager = null;
        this.owner.settingsActivity.goToMain();
        // isShowingAd is cleared only after goToMain returns.
        AppOpenManagerNew.isShowingAd = false;
    }
}
