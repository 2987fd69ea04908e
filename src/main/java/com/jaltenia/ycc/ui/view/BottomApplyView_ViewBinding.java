/*
 * Wires BottomApplyView's ButterKnife fields and its three click targets to the inflated layout,
 * and releases them in unbind. Each lookup fails at once if the id is missing or the view has the
 * wrong type. The WeChat row, the cash row and the next button all call the same onViewClicked,
 * which tells them apart by view id. Each tap goes through a debouncing listener, so a burst of
 * quick taps produces one call.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class BottomApplyView_ViewBinding implements Unbinder {
    private BottomApplyView target;

    /**
     * Kept only so that unbind can clear each click listener.
     */
    private View view7f090284;
    private View view7f0902c4;
    private View view7f0902c9;

    @UiThread
    public BottomApplyView_ViewBinding(BottomApplyView target) {
        // The single-argument form uses the popup itself as the view source.
        this(target, target);
    }

    @UiThread
    public BottomApplyView_ViewBinding(final BottomApplyView target, View source) {
        this.target = target;

        View view;
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.layoutQuan = Utils.findRequiredViewAsType(source, R.id.layout_quan, "field 'layoutQuan'", LinearLayout.class);
        target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", RadioButton.class);
        target.xianjinCheck = Utils.findRequiredViewAsType(source, R.id.xianjin_check, "field 'xianjinCheck'", RadioButton.class);
        // tv_next is both a bound field and a click target, so it is looked up once, cast for the
        // field, and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f090284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_apply, "method 'onViewClicked'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xianjin_apply, "method 'onViewClicked'");
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomApplyView target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the popup no longer holds these views.
        target.tvDiscountPrice = null;
        target.tvTotalPrice = null;
        target.recyclerview = null;
        target.layoutQuan = null;
        target.weixinCheck = null;
        target.xianjinCheck = null;
        target.tvNext = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the popup.
        view7f090284.setOnClickListener(null);
        view7f090284 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
    }
}
