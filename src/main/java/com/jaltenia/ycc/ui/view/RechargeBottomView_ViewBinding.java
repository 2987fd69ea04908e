/*
 * Wires RechargeBottomView to its layout: it looks up the amount text view and the two clickable
 * views. Both clickable views route clicks to onViewClicked. unbind later detaches the listeners
 * and clears every reference.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class RechargeBottomView_ViewBinding implements Unbinder {
  private RechargeBottomView target;

  private View weixinApply;

  private View tvNext;

  @UiThread
  public RechargeBottomView_ViewBinding(RechargeBottomView target) {
    // Uses the popup itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public RechargeBottomView_ViewBinding(final RechargeBottomView target, View source) {
    this.target = target;

    // Fails fast with the quoted field name if the view is missing from the layout.
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.weixin_apply, "method 'onViewClicked'");
    weixinApply = view;
    // Debouncing suppresses rapid repeat taps, so a double tap on tv_next does not start two
    // recharges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeBottomView target = this.target;
    // Unbinding is one-shot; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscountPrice = null;

    weixinApply.setOnClickListener(null);
    weixinApply = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
