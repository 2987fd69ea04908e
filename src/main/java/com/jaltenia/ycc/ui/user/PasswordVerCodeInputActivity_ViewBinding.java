/*
 * Wires PasswordVerCodeInputActivity's fields to views by id. get_phone becomes getPhone and also
 * sends debounced clicks to onViewClicked, while tv_phone and ver_iput are plain lookups. unbind
 * clears all three fields and the click listener.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.jaltenia.user.R;

public class PasswordVerCodeInputActivity_ViewBinding implements Unbinder {
  private PasswordVerCodeInputActivity target;

  /**
   * view7f0900ed keeps the get_phone view so unbind can remove its listener.
   */
  private View view7f0900ed;

  @UiThread
  public PasswordVerCodeInputActivity_ViewBinding(PasswordVerCodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordVerCodeInputActivity_ViewBinding(final PasswordVerCodeInputActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_phone, "field 'getPhone' and method 'onViewClicked'");
    // get_phone is fetched once and then cast, since the same view serves both the field and the
    // click binding; castView fails if the view is not a TextView.
    target.getPhone = Utils.castView(view, R.id.get_phone, "field 'getPhone'", TextView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ver_iput = Utils.findRequiredViewAsType(source, R.id.ver_iput, "field 'ver_iput'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerCodeInputActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getPhone = null;
    target.tv_phone = null;
    target.ver_iput = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
