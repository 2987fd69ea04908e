/*
 * Butter Knife binding for MapHistoryFragment. The constructor fills the recyclerView field and
 * attaches a click listener on tv_xuanzhi that forwards to onViewClicked. unbind clears the field
 * and detaches that listener.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class MapHistoryFragment_ViewBinding implements Unbinder {
  private MapHistoryFragment target;

  /**
   * The clicked view is kept so that unbind can remove the listener it attached.
   */
  private View tvXuanzhiView;

  @UiThread
  public MapHistoryFragment_ViewBinding(final MapHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_xuanzhi, "method 'onViewClicked'");
    tvXuanzhiView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so one
    // tap posts one event.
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
    MapHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds onto
    // it after unbinding.
    tvXuanzhiView.setOnClickListener(null);
    tvXuanzhiView = null;
  }
}
