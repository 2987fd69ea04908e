/*
 * Butter Knife view binding for HomeCarFragment. The constructor resolves four views by id from
 * the layout into the fragment's fields, and unbind nulls them and marks the binding cleared.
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

public class HomeCarFragment_ViewBinding implements Unbinder {
  private HomeCarFragment target;

  @UiThread
  public HomeCarFragment_ViewBinding(HomeCarFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing from the layout or has the wrong
    // view type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvZaizhong = Utils.findRequiredViewAsType(source, R.id.tv_zaizhong, "field 'tvZaizhong'", TextView.class);
    target.tvCkg = Utils.findRequiredViewAsType(source, R.id.tv_ckg, "field 'tvCkg'", TextView.class);
    target.tvTiji = Utils.findRequiredViewAsType(source, R.id.tv_tiji, "field 'tvTiji'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarFragment target = this.target;
    // A cleared target means unbind already ran, and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvZaizhong = null;
    target.tvCkg = null;
    target.tvTiji = null;
  }
}
