// Stand-in for the ad SDK's banner view: a load answers later and a loaded banner shows "Ad".
package q2;

import android.content.Context;
import android.widget.TextView;

public abstract class k_2 extends TextView {
    String unitId;
    c_2 listener;

    k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        unitId = id;
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    // Reports to the listener set when the answer arrives.
    public void a(f_2 request) {
        FullScreenAd.post(() -> {
            if (FullScreenAd.noId(unitId)) {
                if (listener != null) listener.f(new m_2(3));
                return;
            }
            setText("Ad");
            if (listener != null) listener.h();
        });
    }
}
