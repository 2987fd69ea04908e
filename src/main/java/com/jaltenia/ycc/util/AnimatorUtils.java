/*
 * Builds and starts an int animator that sweeps linearly from start to end every 3 seconds and
 * restarts forever. The caller must keep the returned animator and cancel it to stop the updates.
 */
package com.jaltenia.ycc.util;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class AnimatorUtils {

    public static ValueAnimator getValueAnimator(int start, int end, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();
        return valueAnimator;
    }
}
