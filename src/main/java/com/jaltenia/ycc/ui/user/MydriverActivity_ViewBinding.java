/*
 * ButterKnife binding for MydriverActivity. The constructor looks up R.id.recyclerview under the
 * source view and stores it in the activity's recyclerview field. unbind nulls that field and
 * drops the activity, and a second unbind throws.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class MydriverActivity_ViewBinding implements Unbinder {
  private MydriverActivity target;

  @UiThread
  public MydriverActivity_ViewBinding(MydriverActivity target) {
    // Without a given source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MydriverActivity_ViewBinding(MydriverActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MydriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
