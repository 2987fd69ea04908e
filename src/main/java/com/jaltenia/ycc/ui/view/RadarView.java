/*
 * Custom view that draws three evenly spaced rings and a 45-degree pie wedge at the current angle.
 * start() creates a fresh ValueAnimator that writes angle and calls invalidate on every frame, and
 * onDraw paints from that shared angle. stop() cancels the animator and leaves the last frame
 * drawn.
 */
package com.jaltenia.ycc.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar of the safety screen: three rings and a sweep that turns while started.
 */
public class RadarView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(Color.parseColor("#3F8CFF"));
        sweepPaint.setColor(Color.parseColor("#663F8CFF"));
    }

    public void start() {
        // Stopping first means repeated start calls never leave two animators writing angle.
        stop();
        animator = ValueAnimator.ofFloat(0, 360);
        // Running 0 to 360 degrees in 2000 ms, linearly and repeating without end, gives one
        // steady turn every two seconds.
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by 4 px so the 3 px ring stroke, which straddles the circle, stays inside the
        // view. The rings have radii r/3, 2r/3 and r.
        float r = Math.min(cx, cy) - 4;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, ringPaint);
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, angle, 45, true, sweepPaint);
    }
}
