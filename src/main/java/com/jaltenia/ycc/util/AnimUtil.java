/*
 * Flips one view out and another in around the X axis, with each half taking the given time. The
 * first animator turns oldView edge-on. Its end listener hides oldView, reveals newView and starts
 * the second animator from the opposite edge, so the whole flip lasts twice the given time.
 */
package com.jaltenia.ycc.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimUtil {
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {

        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldView,
                "rotationX", 0.0f, 90.0f);
        final ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(newView, "rotationX", -90.0f, 0f);
        animator2.setInterpolator(new OvershootInterpolator(2f));
        animator1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // The old view's tag reads "1" while the first half runs and "0" once the second
                // half has started, so callers can check whether a flip is under way.
                oldView.setTag("1");
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(final Animator arg0) {
                oldView.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
                oldView.setTag("0");
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        animator1.setDuration(time).start();
    }
}
