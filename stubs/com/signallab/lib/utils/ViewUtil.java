// Stand-in for the VPN library's view utilities.
package com.signallab.lib.utils;

import android.view.View;

public class ViewUtil {
    public static void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public static void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    public static void enableView(View v) {
        v.setEnabled(true);
    }

    public static void disableView(View v) {
        v.setEnabled(false);
    }
}
