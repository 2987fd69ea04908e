/*
 * ButterKnife binding for QuanListActivity. The constructor looks up R.id.recyclerView under the
 * source view and stores it in the activity's recyclerView field. unbind nulls that field and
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

public class QuanListActivity_ViewBinding implements Unbinder {
  private QuanListActivity target;

  @UiThread
  public QuanListActivity_ViewBinding(QuanListActivity target) {
    // Without a given source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanListActivity_ViewBinding(QuanListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
