/*
 * When an animation ends, takes the reveal view's reveal info, sets its field c to Float.MAX_VALUE
 * and writes it back to the view.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final p4.c_2 revealView;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, p4.c_2 fabTransformationView) {
        this.revealView = fabTransformationView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        p4.c_2.e_2 revealInfo = this.revealView.getRevealInfo();
        revealInfo.c = Float.MAX_VALUE;
        // The changed object goes back through setRevealInfo. The code does not rely only on the
        // in-place change to the object that getRevealInfo returned.
        this.revealView.setRevealInfo(revealInfo);
    }
}
