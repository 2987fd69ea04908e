/*
 * Connects LoginActivity to its layout: it assigns the phone field, the code field and the login
 * button, and routes clicks on the login, register, forgot-password and agreement views to
 * onViewClicked. The binding keeps each clicked view so that unbind() can remove every listener
 * and clear every field it set.
 */
package com.jaltenia.ycc.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginTv;

  private View viewZhuce;

  private View viewForget;

  private View viewTvXieyi;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.signEt = Utils.findRequiredViewAsType(source, R.id.sign_et, "field 'signEt'", ClearEditText.class);
    // Each findRequired call fails with the quoted description if its id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    viewLoginTv = view;
    // Every click listener is a debouncing listener, so a rapid second tap is dropped rather than
    // starting a second login. The clicked view is passed along so onViewClicked can tell the
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register, forgot-password and agreement views are only kept for their listeners and are
    // not assigned to any field of the activity.
    view = Utils.findRequiredView(source, R.id.zhuce, "method 'onViewClicked'");
    viewZhuce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    viewTvXieyi = view;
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.signEt = null;
    target.loginTv = null;

    // Listeners are removed before the views are dropped, so that no click reaches an activity
    // that has been unbound.
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewZhuce.setOnClickListener(null);
    viewZhuce = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
  }
}
