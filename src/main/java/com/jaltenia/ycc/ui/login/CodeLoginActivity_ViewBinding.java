/*
 * Connects CodeLoginActivity to its layout. The phone input is found by id and assigned to the
 * activity. Five views each get a click listener that forwards to onViewClicked, whose switch
 * tells them apart by id: the login text, the WeChat row, the one-tap button, the agreement text
 * and the password-login link. Each clicked view is kept in a field so unbind can detach its
 * listener.
 */
package com.jaltenia.ycc.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View view2131296586;

  private View view2131296963;

  private View view2131296670;

  private View view2131296932;

  private View view2131296905;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * window.
   */
  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing from source, so a
    // layout without any of these six views fails at bind time.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'onViewClicked'");
    view2131296586 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_login, "method 'onViewClicked'");
    view2131296905 = view;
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
    CodeLoginActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;

    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
