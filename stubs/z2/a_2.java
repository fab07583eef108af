// Stand-in for the ad SDK's interstitial ad: loads a blank ad, shown as a plain dialog.
package z2;

import android.app.Activity;
import android.content.Context;

import q2.FullScreenAd;

public class a_2 extends FullScreenAd {
    public static void a(Context context, String unitId, q2.f_2 request, b_2 cb) {
        post(() -> {
            if (noId(unitId)) cb.a(new q2.m_2(3));
            else cb.b(new a_2());
        });
    }

    public void d(Activity activity) {
        show(activity);
    }

    public void b(q2.l_2 cb) {
        callback = cb;
    }
}
