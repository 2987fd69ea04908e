/*
 * LinearLayout that ignores the height it is offered and gives its children a box whose height is
 * derived from the available width.
 */
package com.jaltenia.ycc.ui.update;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UpdateLinearLayout extends LinearLayout {
    public UpdateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UpdateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0,widthMeasureSpec);
        int height = getDefaultSize(0,widthMeasureSpec);
        // getMeasuredWidth reads back the provisional size just set, and the final super.onMeasure
        // overwrites it. If the width spec is UNSPECIFIED, getDefaultSize returns 0, so the box
        // becomes 0 by 0.
        setMeasuredDimension(width,height);
        int childWidthSize = getMeasuredWidth();
        // Fixed aspect ratio: height = width * 620 / 456
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize*620/456, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
