/*
 * Reacts to show events of the ad loaded by ConnectInfoAdLoadCallback, using that owner's
 * infoActivity and progressDialog. A successful show updates the shared AdConfig counters, sets
 * AppOpenManagerNew.isShowingAd and closes the dialog. The close handler clears the flag again
 * after calling e.a().
 */
package app.ui;

import android.util.Log;

import config.AdConfig;
import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

/**
 * Full-screen ad callbacks for the connect info screen. Failure and close both clear interstitialAd and
 * make the same follow-up call.
 */
public class ConnectInfoInterstitialCallback extends q2.l_2 {
    public final ConnectInfoAdLoadCallback owner;

    public ConnectInfoInterstitialCallback(ConnectInfoAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(q2.a_2 adError) {
        this.owner.infoActivity.interstitialAd = null;
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter FailedToShow_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed to show");
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.infoActivity.e.a();
    }

    @Override
    public void c() {
        YandexMetrica.reportEvent("inter AdShowed");
        // Example: if showCount is 2 and interstitialCounter is 5 when an ad appears, they become
        // 3 and 0, and counterEnabled turns true.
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
        this.owner.infoActivity.interstitialAd = null;
        this.owner.infoActivity.e.a();
        // The flag is lowered only after e.a() returns. If the shown event set it, it still reads
        // true during that call.
        AppOpenManagerNew.isShowingAd = false;
    }
}
