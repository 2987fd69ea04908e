/*
 * Connects AddMoneyView's ButterKnife fields and its confirm-click handler to the inflated layout,
 * and undoes that in unbind. The constructor looks up the flow layout, the amount field and the
 * confirm button, and fails if any of them is missing or has the wrong type. It routes confirm
 * taps to onClick through a debouncing listener.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.view.flowlayout.TagFlowLayout;

public class AddMoneyView_ViewBinding implements Unbinder {
    private AddMoneyView target;

    /**
     * Kept so that unbind can detach the confirm button's listener.
     */
    private View view7f09026f;

    @UiThread
    public AddMoneyView_ViewBinding(AddMoneyView target) {
        // The single-argument form uses the popup itself as the view source.
        this(target, target);
    }

    @UiThread
    public AddMoneyView_ViewBinding(final AddMoneyView target, View source) {
        this.target = target;

        View view;
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMoneyView target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowLayout = null;
        target.etMoney = null;

        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
    }
}
