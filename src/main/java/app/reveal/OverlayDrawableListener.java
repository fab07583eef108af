/*
 * Animator listener that puts an overlay drawable on a reveal view for the span of one animation.
 * The drawable is set when the animation starts and cleared to null when it ends.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

public class OverlayDrawableListener extends AnimatorListenerAdapter {
    public final Drawable overlayDrawable;
    public final p4.c_2 revealView;

    public OverlayDrawableListener(FabTransformationBehavior fabTransformationBehavior, p4.c_2 revealView, Drawable overlayDrawable) {
        this.revealView = revealView;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.revealView.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancelled animator also calls onAnimationEnd, so the overlay is removed on cancel as
        // well and does not stay on the view.
        this.revealView.setCircularRevealOverlayDrawable(null);
    }
}
