// Stand-in for XPopup (com.lxj.xpopup) ConfirmPopupView: title, message, cancel and confirm,
// shown as an Android AlertDialog.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    private final CharSequence title;
    private final CharSequence content;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private boolean hideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, String cancelText,
                            String confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        if (cancelText != null) this.cancelText = cancelText;
        if (confirmText != null) this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    public ConfirmPopupView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView hideCancelBtn() {
        hideCancel = true;
        return this;
    }

    @Override
    public BasePopupView show() {
        // The base show() is bypassed, so onCreate, onShow and onDismiss never run for this popup,
        // unlike in XPopup.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        if (!hideCancel) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        AlertDialog alert = builder.show();
        if (XPopup.getPrimaryColor() != 0) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(XPopup.getPrimaryColor());
        }
        dialog = alert;
        return this;
    }
}
