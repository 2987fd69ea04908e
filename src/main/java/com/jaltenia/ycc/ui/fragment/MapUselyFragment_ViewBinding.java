/*
 * Connects MapUselyFragment to its layout. The constructor looks up the list and the add-address
 * text by id, assigns them to the fragment's fields and routes clicks on the text to
 * onViewClicked; unbind reverses all of it.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class MapUselyFragment_ViewBinding implements Unbinder {
  private MapUselyFragment target;

  /**
   * Holds the clicked view so unbind can detach its listener after the fragment's field is nulled.
   */
  private View view2131296933;

  @UiThread
  public MapUselyFragment_ViewBinding(final MapUselyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuanzhi, "field 'tvXuanzhi' and method 'onViewClicked'");
    target.tvXuanzhi = Utils.castView(view, R.id.tv_xuanzhi, "field 'tvXuanzhi'", TextView.class);
    view2131296933 = view;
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
    MapUselyFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvXuanzhi = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
