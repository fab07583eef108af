/*
 * Handles the load result of the connect info screen's ad. On failure it reports the error code,
 * clears infoActivity.interstitialAd, closes the progress dialog if it is showing and calls e.a()
 * on the activity. On success it keeps the ad in interstitialAd, calls its d with the captured
 * Activity and attaches a ConnectInfoInterstitialCallback built around this object, so the later
 * show events reach the same activity and dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.ConnectInfoact;
import com.yandex.metrica.YandexMetrica;

public class ConnectInfoAdLoadCallback extends z2.b_2 {
    public final ConnectInfoact infoActivity;
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public ConnectInfoAdLoadCallback(ConnectInfoact infoActivity, Activity activity, ProgressDialog progressDialog) {
        this.infoActivity = infoActivity;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final q2.m_2 adError) {
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter Failed_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed ");
        this.infoActivity.interstitialAd = null;
        // progressDialog may be null, and a dialog that is no longer showing is left alone.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.infoActivity.e.a();
    }

    @Override
    public void b(Object obj) {
        // The loaded result arrives as Object and must be a z2.a_2, or this cast throws
        // ClassCastException.
        z2.a_2 ad = (z2.a_2) obj;
        YandexMetrica.reportEvent("inter load success");
        // The show callback clears interstitialAd on failure or close.
        this.infoActivity.interstitialAd = ad;
        Log.d("mmmmmmi----", "load success");
        this.infoActivity.interstitialAd.d(this.activity);
        ad.b(new ConnectInfoInterstitialCallback(this));
    }
}
