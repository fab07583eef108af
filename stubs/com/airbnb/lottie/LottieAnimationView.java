// Stand-in for Lottie's LottieAnimationView: an ImageView whose "animation" is its drawable's 1000 ms ValueAnimator.
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /**
     * Unlike Lottie, where LottieDrawable is a Drawable that the view shows as its image, this one
     * is not a Drawable and nothing is drawn.
     */
    public final LottieDrawable d = new LottieDrawable();

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // isAnimating: running and not paused
    public boolean g() {
        return d.animator.isRunning() && !d.animator.isPaused();
    }

    // pauseAnimation
    public void h() {
        d.animator.pause();
    }

    // Hardware layer only while animating
    public void d() {
        setLayerType(g() ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void playAnimation() {
        d.animator.start();
        d();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        d.animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        d.animator.removeAllListeners();
    }
}
