/*
 * Handles the load result of the services screen's ad. On failure the error code is reported,
 * servicesActivity.interstitialAd is set to null, the progress dialog is dismissed if it is
 * showing and e.a() is called on the activity. On success the ad is kept in interstitialAd, its d
 * gets the captured Activity and a ServicesInterstitialCallback around this object is attached to
 * handle show events.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;
import com.yandex.metrica.YandexMetrica;

public class ServicesAdLoadCallback extends z2.b_2 {
    public final ServicesActivity servicesActivity;
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public ServicesAdLoadCallback(ServicesActivity servicesActivity, Activity activity, ProgressDialog progressDialog) {
        this.servicesActivity = servicesActivity;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final q2.m_2 adError) {
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter Failed_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed ");
        this.servicesActivity.interstitialAd = null;
        // The dismiss runs only when a dialog exists and is still on screen.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.servicesActivity.e.a();
    }

    @Override
    public void b(Object obj) {
        // b's parameter is untyped, so it is cast to z2.a_2. A different type throws
        // ClassCastException.
        z2.a_2 ad = (z2.a_2) obj;
        YandexMetrica.reportEvent("inter load success");
        // The show callback resets interstitialAd to null on failure or close.
        this.servicesActivity.interstitialAd = ad;
        Log.d("mmmmmmi----", "load success");
        this.servicesActivity.interstitialAd.d(this.activity);
        ad.b(new ServicesInterstitialCallback(this));
    }
}
