/*
 * Connects CancelOrderActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the price-details view to onViewClicked through a debouncing listener. The
 * binding keeps the target and that view until unbind, which clears the fields and the listener
 * and may run only once.
 */
package com.jaltenia.ycc.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View priceDatailsView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // through the quoted description.
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.ivDriver = Utils.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layout_driver, "field 'layoutDriver'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The click view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_price_datails, "method 'onViewClicked'");
    priceDatailsView = view;
    // The debouncing listener ignores repeated taps that arrive before the previous click has been
    // handled.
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
    CancelOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserTime = null;
    target.tvOrderNum = null;
    target.recyclerview = null;
    target.tvCarType = null;
    target.tvPerson = null;
    target.ivDriver = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.layoutDriver = null;
    target.tvState = null;
    target.tvPrice = null;

    // Removing the listener stops later clicks from reaching the activity after its view fields
    // have been cleared.
    priceDatailsView.setOnClickListener(null);
    priceDatailsView = null;
  }
}
