// Stand-in for Play services' GoogleApiAvailability: the ad SDK stand-in needs no Play services, so it reports SUCCESS.
package j3;

import android.content.Context;

public class f_2 {
    public static final f_2 b = new f_2();

    public int c(Context context) {
        // The result is fixed, whatever Play services the device has, while the real check can
        // return an error code.
        return 0;
    }
}
