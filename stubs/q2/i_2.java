// Stand-in for the ad SDK's banner ad view (no real ad network).
package q2;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
