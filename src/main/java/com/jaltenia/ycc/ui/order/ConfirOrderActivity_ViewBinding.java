/*
 * Connects ConfirOrderActivity's view fields to views found by id under a root view, and sends
 * clicks on four views to the activity's onViewClicked. The constructor must run after the layout
 * is set, because each lookup requires its view to exist. unbind clears those fields and
 * listeners, and a second unbind call throws.
 */
package com.jaltenia.ycc.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.view.flowlayout.TagFlowLayout;

public class ConfirOrderActivity_ViewBinding implements Unbinder {
  private ConfirOrderActivity target;

  /**
   * These views are kept so unbind can detach the click listeners it attached.
   */
  private View tvOrtherServiceView;
  private View tvRemarkView;
  private View tvNextView;
  private View tvPriceDatailsView;

  @UiThread
  public ConfirOrderActivity_ViewBinding(ConfirOrderActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirOrderActivity_ViewBinding(final ConfirOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later with a null field.
    target.tvJijia = Utils.findRequiredViewAsType(source, R.id.tv_jijia, "field 'tvJijia'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    target.layoutYouhui = Utils.findRequiredViewAsType(source, R.id.layout_youhui, "field 'layoutYouhui'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    // tv_orther_service is both a field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_orther_service, "field 'tvOrtherService' and method 'onViewClicked'");
    target.tvOrtherService = Utils.castView(view, R.id.tv_orther_service, "field 'tvOrtherService'", TextView.class);
    tvOrtherServiceView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scYouxuan = Utils.findRequiredViewAsType(source, R.id.sc_youxuan, "field 'scYouxuan'", SwitchCompat.class);
    // tv_next and tv_price_datails have no field in the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_datails, "method 'onViewClicked'");
    tvPriceDatailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bindings; the activity's fields are null afterwards, so nothing may touch them
   * after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirOrderActivity target = this.target;
    // A null target marks bindings already cleared, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJijia = null;
    target.tvDiscountPrice = null;
    target.tvTotalPrice = null;
    target.tvDikou = null;
    target.layoutYouhui = null;
    target.flowLayout = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.priceLayout = null;
    target.tvOrtherService = null;
    target.tvRemark = null;
    target.scYouxuan = null;

    // Detaching the listeners stops the views from calling into the unbound activity.
    tvOrtherServiceView.setOnClickListener(null);
    tvOrtherServiceView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPriceDatailsView.setOnClickListener(null);
    tvPriceDatailsView = null;
  }
}
