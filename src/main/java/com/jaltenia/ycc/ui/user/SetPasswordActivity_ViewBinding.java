/*
 * Assigns SetPasswordActivity's signEt from the root view and attaches a debouncing listener on
 * loginTv that forwards to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind clears the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept only so that unbind can detach the listener from the login view.
   */
  private View view7f09014a;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when sign_et is missing from the layout or is not a ClearEditText.
    target.signEt = Utils.findRequiredViewAsType(source, R.id.sign_et, "field 'signEt'", ClearEditText.class);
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signEt = null;

    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
  }
}
