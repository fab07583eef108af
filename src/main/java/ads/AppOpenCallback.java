/*
 * Keeps AppOpenManagerNew's static ad and showing flag in step with the shown ad. a() clears the
 * stored ad and the flag and asks the manager to load the next one, b() reuses a(), and c() raises
 * the flag.
 */
package ads;

import com.belrador.superfastvpn.securevpn.model.AppOpenManagerNew;

/**
 * Show callbacks of the app-open ad: isShowingAd is true only while it is on screen, and a closed
 * or failed ad is dropped and the next one requested.
 */
public class AppOpenCallback extends q2.l_2 {
    public final AppOpenManagerNew manager;

    public AppOpenCallback(AppOpenManagerNew manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(q2.a_2 adError) {
        a();
    }

    @Override
    public void c() {
        AppOpenManagerNew.isShowingAd = true;
    }
}
