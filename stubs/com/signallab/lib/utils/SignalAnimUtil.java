// Stand-in for the VPN library's animation utilities.
package com.signallab.lib.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class SignalAnimUtil {
    // Unstarted translationY animator over the given pixel values
    public static ObjectAnimator obtainTranslateyAnimator(View target, long duration, float... values) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, values).setDuration(duration);
    }
}
