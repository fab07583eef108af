/*
 * Handles the load result of the settings screen's ad, keeping it in the activity's adManager
 * field. A failed load reports the error code, clears adManager, closes the progress dialog if
 * showing and calls goToMain. A successful load stores the ad, calls its d with the captured
 * Activity and attaches a SettingInterstitialCallback, which also ends in goToMain.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.yandex.metrica.YandexMetrica;

public class SettingAdLoadCallback extends z2.b_2 {
    public final SettingActivity settingsActivity;
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public SettingAdLoadCallback(SettingActivity settingsActivity, Activity activity, ProgressDialog progressDialog) {
        this.settingsActivity = settingsActivity;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final q2.m_2 adError) {
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter Failed_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed ");
        this.settingsActivity.adManager = null;
        // Both the null check and isShowing are required, because the dialog is optional and may
        // already be closed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.settingsActivity.goToMain();
    }

    @Override
    public void b(Object obj) {
        // The loaded object is cast to z2.a_2. Any other type throws ClassCastException.
        z2.a_2 ad = (z2.a_2) obj;
        YandexMetrica.reportEvent("inter load success");
        this.settingsActivity.adManager = ad;
        Log.d("mmmmmmi----", "load success");
        this.settingsActivity.adManager.d(this.activity);
        ad.b(new SettingInterstitialCallback(this));
    }
}
