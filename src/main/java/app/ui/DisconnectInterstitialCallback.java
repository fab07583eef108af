/*
 * Receives show events of the ad loaded by DisconnectAdLoadCallback and reaches the activity and
 * dialog through that owner. When the ad appears, the shared AdConfig counters are updated,
 * AppOpenManagerNew.isShowingAd is set and the dialog is closed. Close resets the flag after e.a()
 * has run.
 */
package app.ui;

import android.util.Log;

import config.AdConfig;
import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

/**
 * Full-screen ad callbacks for the disconnect info screen. Failure and close both clear interstitialAd
 * and make the same follow-up call.
 */
public class DisconnectInterstitialCallback extends q2.l_2 {
    public final DisconnectAdLoadCallback owner;

    public DisconnectInterstitialCallback(DisconnectAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(q2.a_2 adError) {
        this.owner.disconnectActivity.interstitialAd = null;
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter FailedToShow_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed to show");
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.disconnectActivity.e.a();
    }

    @Override
    public void c() {
        YandexMetrica.reportEvent("inter AdShowed");
        // For example, showCount 0 and interstitialCounter 4 become 1 and 0 after one shown ad,
        // with counterEnabled set to true.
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
        this.owner.disconnectActivity.interstitialAd = null;
        this.owner.disconnectActivity.e.a();
        // Lowered last, so e.a() runs while isShowingAd is still true if the shown event raised
        // it.
        AppOpenManagerNew.isShowingAd = false;
    }
}
