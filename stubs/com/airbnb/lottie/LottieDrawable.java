// Stand-in for Lottie's LottieDrawable: a 1000 ms ValueAnimator stands for the composition (no animation files).
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public class LottieDrawable {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    // resumeAnimation: continues a paused run, else plays from the start
    public void k() {
        if (animator.isPaused()) animator.resume();
        else animator.start();
    }
}
