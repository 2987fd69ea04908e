/*
 * Attaches PriceDatailsActivity's RecyclerView and three TextView fields to their views by id, and
 * nulls them again in unbind. No click listeners are set, so unbind only has fields to clear.
 */
package com.jaltenia.ycc.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class PriceDatailsActivity_ViewBinding implements Unbinder {
  private PriceDatailsActivity target;

  /**
   * Uses the window's decor view as the root for the id search.
   */
  @UiThread
  public PriceDatailsActivity_ViewBinding(PriceDatailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDatailsActivity_ViewBinding(PriceDatailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // tv_distance and tv_desc come from com.galrito.base.R, not the app's R. The lookup still throws
    // if the inflated layout lacks them.
    target.tvDistance = Utils.findRequiredViewAsType(source, com.galrito.base.R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.galrito.base.R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDatailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvTotalPrice = null;
    target.tvDistance = null;
    target.tvDesc = null;
  }
}
