// Stand-in for the ad SDK internal request factory (no real ad network).
package u3;

import android.content.Context;

public class zp {
    public static final zp a = new zp();

    public Object a(Context context, ht request) {
        return request;
    }
}
