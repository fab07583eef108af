// Stand-in for the ad SDK's app-open ad: a blank ad, shown as a plain dialog.
package s2;

import android.app.Activity;

import q2.FullScreenAd;

public class a_2 extends FullScreenAd {
    public void a(q2.l_2 cb) {
        callback = cb;
    }

    public void b(Activity activity) {
        show(activity);
    }

    public abstract static class a_3 {
        public void a(q2.m_2 error) {
        }

        // Receives the loaded s2.a_2.
        public void b(Object ad) {
        }
    }
}
