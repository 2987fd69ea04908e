// Stand-in for XPopup (com.lxj.xpopup) DrawerPopupView: a full-height panel at the left or right
// edge, as set by XPopup.Builder.popupPosition.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public PopupPosition position = PopupPosition.Left;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int[] windowSpec() {
        int gravity = position == PopupPosition.Right ? Gravity.END : Gravity.START;
        return new int[]{gravity | Gravity.TOP, getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT};
    }
}
