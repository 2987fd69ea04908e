/*
 * Connects HomeDrawerLayout's views and click handling. The avatar, login text and phone text are
 * looked up and stored in the drawer's fields. Six menu items (order, wallet, setting, kefu, my
 * driver, register driver) each get a debouncing listener that passes the clicked view to
 * onViewClicked, which branches on its id. unbind clears the three fields, detaches all six
 * listeners and nulls their references. It throws if the bindings were already cleared.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class HomeDrawerLayout_ViewBinding implements Unbinder {
  private HomeDrawerLayout target;

  /**
   * These references to the six menu items are kept only so that unbind can detach their
   * listeners; the drawer has no fields for them.
   */
  private View orderView;

  private View walletView;

  private View settingView;

  private View kefuView;

  private View myDriverView;

  private View registerDriverView;

  @UiThread
  public HomeDrawerLayout_ViewBinding(HomeDrawerLayout target) {
    // The drawer is itself a View, so it is both the target and the view tree searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public HomeDrawerLayout_ViewBinding(final HomeDrawerLayout target, View source) {
    this.target = target;

    View view;
    // All three are required: if the layout is missing any of them, or one has the wrong type,
    // binding fails here and the error names the quoted field.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The listeners are attached in a fixed order, but they all share one handler, so the order
    // does not change behavior.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    orderView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks on each bound menu item before
    // onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_driver, "method 'onViewClicked'");
    myDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rigister_driver, "method 'onViewClicked'");
    registerDriverView = view;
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
    // A local copy is kept because this.target is cleared before the drawer's fields are nulled
    // through it.
    HomeDrawerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvLogin = null;
    target.tvPhone = null;

    // Each listener is detached before its reference is dropped, so the menu views no longer call
    // into the drawer.
    orderView.setOnClickListener(null);
    orderView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    myDriverView.setOnClickListener(null);
    myDriverView = null;
    registerDriverView.setOnClickListener(null);
    registerDriverView = null;
  }
}
