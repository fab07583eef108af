/*
 * Banner listener for the settings screen that only logs and reports results. h sends a success
 * event, and f sends a failure event carrying the error's a value. It keeps no state.
 */
package app.ui;

import android.util.Log;

import com.belrador.superfastvpn.securevpn.activity.SettingActivity;
import com.yandex.metrica.YandexMetrica;

public class SettingBannerCallback extends q2.c_2 {
    public SettingBannerCallback(SettingActivity settingActivity) {
    }

    @Override
    public void h() {
        YandexMetrica.reportEvent("banner_load_success_setingact");
        Log.d(">>>>fi----", "banner_load_success_setingact ");
    }

    @Override
    public void f(q2.m_2 loadAdError) {
        // The whole error object is logged through string concatenation, and only its a value goes
        // into the event name.
        Log.d(">>>>fi----", "banner faild  - " + loadAdError);
        YandexMetrica.reportEvent("banner_failed_setingact_" + loadAdError.a);
        Log.d(">>>>fi----", "banner_failed_setingact_ " + loadAdError.a);
    }
}
