/*
 * Assigns WxBindPhoneActivity's phoneEditText, signEt and getPhone from the root view and attaches
 * debouncing listeners on get_phone and loginTv that both forward to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the three
 * fields, detaches both listeners and throws if called a second time.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  private WxBindPhoneActivity target;

  /**
   * Held so that unbind can detach the listener from the get_phone view. The next field does the
   * same for the login view.
   */
  private View view7f0900ed;

  private View view7f09014a;

  @UiThread
  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindPhoneActivity_ViewBinding(final WxBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.signEt = Utils.findRequiredViewAsType(source, R.id.sign_et, "field 'signEt'", ClearEditText.class);
    // get_phone is both a bound field and a click target, so it is looked up once, cast to
    // TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.get_phone, "field 'getPhone' and method 'onViewClicked'");
    target.getPhone = Utils.castView(view, R.id.get_phone, "field 'getPhone'", TextView.class);
    view7f0900ed = view;
    // Debouncing drops a rapid repeat tap, so a double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'onViewClicked'");
    view7f09014a = view;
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
    WxBindPhoneActivity target = this.target;
    // The nulled target marks the bindings as cleared, so a repeated unbind throws instead of
    // touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.signEt = null;
    target.getPhone = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
  }
}
