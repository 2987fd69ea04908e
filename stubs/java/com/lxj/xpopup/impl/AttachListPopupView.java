// Stand-in for XPopup (com.lxj.xpopup) AttachListPopupView: a list of choices, shown as an
// Android AlertDialog list.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public BasePopupView show() {
        // The base show() is bypassed, so onCreate, onShow and onDismiss never run here, unlike in
        // XPopup.
        dialog = new AlertDialog.Builder(getContext())
                .setItems(data, (d, which) -> {
                    if (listener != null) listener.onSelect(which, data[which]);
                })
                .show();
        return this;
    }
}
