/*
 * Always builds four numeric one-digit boxes of 48dp in code and hands the attributes only to
 * LinearLayout, whereas the dalimao view reads its box count and box sizes from those XML
 * attributes; onComplete fires only once every box holds a digit, and then the whole row is
 * disabled.
 */
package com.dalimao.corelibrary;

// Stand-in for the VerificationCodeInput library (not served).

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the dalimao VerificationCodeInput view (not served): a row of 4 one-digit boxes;
 * a digit moves on to the next empty box, and the last one disables the boxes and hands the
 * whole code to the listener.
 */
public class VerificationCodeInput extends LinearLayout {
    private Listener listener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            EditText edit = new EditText(context);
            edit.setGravity(Gravity.CENTER);
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) next();
                }
            });
            addView(edit, new LayoutParams(size, size));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    private void next() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            EditText edit = (EditText) getChildAt(i);
            if (edit.getText().length() == 0) {
                edit.requestFocus();
                return;
            }
            code.append(edit.getText());
        }
        setEnabled(false);
        if (listener != null) listener.onComplete(code.toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
