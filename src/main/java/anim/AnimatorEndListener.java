/*
 * Adapter for Animator.AnimatorListener: subclasses implement onAnimEnd, onAnimationEnd forwards
 * to it, and start, cancel and repeat events are ignored.
 */
package anim;

import android.animation.Animator;

/** Animator listener that only reports the end of the animation. */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    /**
     * A cancelled animation still reaches this method, since the framework follows a cancel with
     * an end.
     */
    public abstract void onAnimEnd(Animator animator);

    @Override
    public void onAnimationEnd(Animator animator) {
        onAnimEnd(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
