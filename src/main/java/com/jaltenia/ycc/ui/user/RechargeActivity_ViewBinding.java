/*
 * Connects RechargeActivity's three view fields and its onViewClicked handler to views found under
 * a root view, and disconnects them again in unbind. The one-argument constructor uses the
 * window's decor view as the root. The pay and agreement views get debouncing listeners that both
 * forward to onViewClicked. unbind nulls the fields and listeners and may run only once.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Held so that unbind can remove the listener from the pay view. The field after it does the
   * same for the agreement view.
   */
  private View view7f09027b;

  private View view7f0902a4;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent from the layout or the view has a
    // different type, so the layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onViewClicked'");
    view7f09027b = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap does not open two bottom
    // sheets or start two agreement requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails loudly instead
    // of dereferencing the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPrice = null;
    target.tvInfo = null;

    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
  }
}
