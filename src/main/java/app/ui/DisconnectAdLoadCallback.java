/*
 * Handles the load result of the disconnect info screen's ad. A load error is reported with its
 * code, interstitialAd is cleared, the progress dialog is closed if visible and e.a() is called on
 * the activity. A loaded ad is stored in interstitialAd, its d is called with the captured
 * Activity and a DisconnectInterstitialCallback wrapping this object is attached to it for the
 * show events.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.DisconnectInfoActivity;
import com.yandex.metrica.YandexMetrica;

public class DisconnectAdLoadCallback extends z2.b_2 {
    public final DisconnectInfoActivity disconnectActivity;
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public DisconnectAdLoadCallback(DisconnectInfoActivity disconnectActivity, Activity activity, ProgressDialog progressDialog) {
        this.disconnectActivity = disconnectActivity;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final q2.m_2 adError) {
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter Failed_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed ");
        this.disconnectActivity.interstitialAd = null;
        // Both checks are needed because progressDialog can be null or already dismissed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.disconnectActivity.e.a();
    }

    @Override
    public void b(Object obj) {
        // The result comes in as Object. Anything other than a z2.a_2 throws ClassCastException on
        // this cast.
        z2.a_2 ad = (z2.a_2) obj;
        YandexMetrica.reportEvent("inter load success");
        // The show callback resets interstitialAd to null on failure or close.
        this.disconnectActivity.interstitialAd = ad;
        Log.d("mmmmmmi----", "load success");
        this.disconnectActivity.interstitialAd.d(this.activity);
        ad.b(new DisconnectInterstitialCallback(this));
    }
}
