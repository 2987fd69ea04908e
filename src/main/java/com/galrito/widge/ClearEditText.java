/*
 * Adds a tap-to-clear icon at the end edge of an edit field. The constructor prepares one drawable
 * sized from the text, and both the text watcher and the focus callback decide whether that
 * drawable sits in the right compound slot. onTouchEvent reads the same slot, so the icon's
 * presence is the only state shared between showing it and handling the tap. A release inside the
 * right padding area empties the text, which runs the watcher again and hides the icon.
 */
package com.galrito.widge;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; a tap on it empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The result is used straight away by setBounds, so this resource must resolve to a
        // drawable.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon edge is 1.2 times the text size in pixels, so 40px text gives a 48x48 icon;
        // setBounds is needed because setCompoundDrawables draws a drawable at its existing
        // bounds.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden and keeps any left, top or bottom drawables already set from the layout.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking hasFocus means text set by code while the field is unfocused does not
                // show the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so the tap counts only while the icon is shown. The x
        // test covers the right padding plus drawable area: width 500 with total right padding 60
        // accepts taps at x above 440.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consuming the release keeps the base class from also acting on it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Copies the other three slots so that only the right one changes.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }
}
