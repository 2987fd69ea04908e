package com.dalimao.corelibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the dalimao VerificationCodeInput view (not served): a row of one-digit boxes
 * (4); typing moves to the next box, Delete on an empty box goes
 * back, and the last digit disables the boxes and hands the whole code to the listener.
 */
public class VerificationCodeInput extends LinearLayout {
    private Listener listener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            final EditText edit = new EditText(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 6, 0, size / 6, 0);
            edit.setLayoutParams(lp);
            edit.setGravity(Gravity.CENTER);
            edit.setTextSize(22);
            edit.setTextColor(Color.BLACK);
            edit.setPadding(0, 0, 0, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, Color.GRAY);
            bg.setCornerRadius(6);
            edit.setBackground(bg);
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
                    if (s.length() > 0) {
                        focusNext();
                        checkAndCommit();
                    }
                }
            });
            edit.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && edit.getText().length() == 0) {
                        int i = indexOfChild(edit);
                        if (i > 0) {
                            EditText prev = (EditText) getChildAt(i - 1);
                            prev.setText("");
                            prev.requestFocus();
                        }
                        return true;
                    }
                    return false;
                }
            });
            addView(edit);
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    private void focusNext() {
        for (int i = 0; i < getChildCount(); i++) {
            EditText edit = (EditText) getChildAt(i);
            if (edit.getText().length() == 0) {
                edit.requestFocus();
                return;
            }
        }
    }

    private void checkAndCommit() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            String s = ((EditText) getChildAt(i)).getText().toString();
            if (s.isEmpty()) return;
            code.append(s);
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
