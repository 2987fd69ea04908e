/*
 * Connects CancelPop's two buttons to its onViewClicked handler, and disconnects them again. The
 * constructor finds tv_cuidan and tv_cancel in the source view and gives each one a debouncing
 * click listener that passes the clicked view on. unbind removes both listeners and drops every
 * reference, and it may be called only once.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class CancelPop_ViewBinding implements Unbinder {
  private CancelPop target;

  private View cuidanView;

  private View cancelView;

  @UiThread
  public CancelPop_ViewBinding(CancelPop target) {
    // The popup is itself a View, so it is both the object being bound and the view tree searched
    // for the ids.
    this(target, target);
  }

  @UiThread
  public CancelPop_ViewBinding(final CancelPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cuidan, "method 'onViewClicked'");
    cuidanView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // A second unbind fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cuidanView.setOnClickListener(null);
    cuidanView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
