/*
 * Butter Knife binding for MapSearchListFragment. The constructor resolves tv_xuanzhi and the
 * RecyclerView into the fragment's fields and routes tv_xuanzhi clicks to onViewClicked. unbind
 * nulls the fields and removes the listener.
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

public class MapSearchListFragment_ViewBinding implements Unbinder {
  private MapSearchListFragment target;

  private View tvXuanzhiView;

  @UiThread
  public MapSearchListFragment_ViewBinding(final MapSearchListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvXuanzhi field and the click handler. castView then checks that
    // the view is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_xuanzhi, "field 'tvXuanzhi' and method 'onViewClicked'");
    target.tvXuanzhi = Utils.castView(view, R.id.tv_xuanzhi, "field 'tvXuanzhi'", TextView.class);
    tvXuanzhiView = view;
    // The debouncing listener drops a rapid second tap, so a single tap posts only one map event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the fields twice.
    this.target = null;

    target.tvXuanzhi = null;
    target.recyclerview = null;

    tvXuanzhiView.setOnClickListener(null);
    tvXuanzhiView = null;
  }
}
