/*
 * Handles the load result of the app list screen's ad. On failure it reports the error code to
 * YandexMetrica, clears the activity's interstitialAd, closes the progress dialog if it is up and
 * then calls e.a() on the activity. On success it stores the ad in interstitialAd, calls its d
 * with the captured Activity and hands it an AppListInterstitialCallback, which receives the later
 * show events.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtil;
import com.belrador.superfastvpn.securevpn.activity.AppListActivity;
import com.yandex.metrica.YandexMetrica;

public class AppListAdLoadCallback extends z2.b_2 {
    public final AppListActivity appListActivity;
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public AppListAdLoadCallback(AppListActivity appListActivity, Activity activity, ProgressDialog progressDialog) {
        this.appListActivity = appListActivity;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final q2.m_2 adError) {
        YandexMetrica.reportEvent(StringUtil.newBuilder("inter Failed_").append(adError.a).toString());
        Log.d("mmmmmmi----", "load failed ");
        this.appListActivity.interstitialAd = null;
        // The dialog may be null or already closed, and both checks keep dismiss from being called
        // in either case.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.appListActivity.e.a();
    }

    @Override
    public void b(Object obj) {
        // b receives an untyped Object, so the result is cast to z2.a_2. Any other type throws
        // ClassCastException here.
        z2.a_2 ad = (z2.a_2) obj;
        YandexMetrica.reportEvent("inter load success");
        this.appListActivity.interstitialAd = ad;
        Log.d("mmmmmmi----", "load success");
        this.appListActivity.interstitialAd.d(this.activity);
        ad.b(new AppListInterstitialCallback(this));
    }
}
