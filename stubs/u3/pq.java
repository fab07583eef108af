// Stand-in for the ad SDK task that makes the app-open ad manager (no real ad network).
package u3;

import android.content.Context;

public class pq {
    public pq(vq factory, Context context, aq size, String unitId, w40 adapters) {
    }

    public sr d(Context context, boolean remote) {
        return new sr();
    }
}
