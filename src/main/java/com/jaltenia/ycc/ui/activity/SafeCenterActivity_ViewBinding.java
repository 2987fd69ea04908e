/*
 * Binds SafeCenterActivity by storing the RadarView in the activity's radar field. It also
 * attaches debounced click listeners to layout_110, layout_120 and layout_122, and each one calls
 * the activity's onClick with the tapped view. The three layouts get no activity field; they are
 * kept here only so unbind can remove their listeners. unbind may run only once.
 */
package com.jaltenia.ycc.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.view.RadarView;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  private SafeCenterActivity target;

  private View layout110View;

  private View layout120View;

  private View layout122View;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    // Searches the whole window content through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    // Throws IllegalStateException if layout_110 is not in source; the description names the
    // method that the listener serves.
    view = Utils.findRequiredView(source, R.id.layout_110, "method 'onClick'");
    layout110View = view;
    // The debouncing listener drops rapid repeat taps, so a double tap dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_120, "method 'onClick'");
    layout120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_122, "method 'onClick'");
    layout122View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCenterActivity target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radar = null;

    // Detaching the listeners drops the reference each one captured to the activity.
    layout110View.setOnClickListener(null);
    layout110View = null;
    layout120View.setOnClickListener(null);
    layout120View = null;
    layout122View.setOnClickListener(null);
    layout122View = null;
  }
}
