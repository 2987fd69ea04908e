/*
 * Butter Knife view binding for ChargeSheetFragment. The constructor looks up six views by id in
 * the inflated layout and writes them into the fragment's fields. unbind later nulls those fields
 * again.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class ChargeSheetFragment_ViewBinding implements Unbinder {
  private ChargeSheetFragment target;

  @UiThread
  public ChargeSheetFragment_ViewBinding(ChargeSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so the layout must contain all six ids.
    target.tvZaizhong = Utils.findRequiredViewAsType(source, R.id.tv_zaizhong, "field 'tvZaizhong'", TextView.class);
    target.tvCkg = Utils.findRequiredViewAsType(source, R.id.tv_ckg, "field 'tvCkg'", TextView.class);
    target.tvTiji = Utils.findRequiredViewAsType(source, R.id.tv_tiji, "field 'tvTiji'", TextView.class);
    target.tvQbj = Utils.findRequiredViewAsType(source, R.id.tv_qbj, "field 'tvQbj'", TextView.class);
    target.tvClc = Utils.findRequiredViewAsType(source, R.id.tv_clc, "field 'tvClc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSheetFragment target = this.target;
    // target doubles as a "still bound" flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZaizhong = null;
    target.tvCkg = null;
    target.tvTiji = null;
    target.tvQbj = null;
    target.tvClc = null;
    target.image = null;
  }
}
