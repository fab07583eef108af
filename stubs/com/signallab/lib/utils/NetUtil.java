// Stand-in for the VPN library's network utilities.
package com.signallab.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    public static NetworkInfo activeNetwork(Context ctx) {
        return ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context ctx) {
        NetworkInfo n = activeNetwork(ctx);
        return n != null && n.isConnected();
    }

    public static String getNetType(Context ctx) {
        NetworkInfo n = activeNetwork(ctx);
        return n == null ? "none" : n.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                : n.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }
}
