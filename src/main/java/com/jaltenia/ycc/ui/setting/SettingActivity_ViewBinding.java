/*
 * Connects SettingActivity to its layout. The constructor looks up tvVersion and eight clickable
 * rows, stores each row in a field, and gives it a debouncing listener that forwards to
 * onViewClicked, which tells the rows apart by id. unbind reverses this by clearing the target,
 * the text view and every listener, so the views no longer refer to the activity. A second unbind
 * throws.
 */
package com.jaltenia.ycc.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields keeps one clicked row so unbind can remove its listener later. They are
   * set in the constructor and cleared in unbind.
   */
  private View view7f09012f;

  private View view7f090281;

  private View view7f090133;

  private View view7f090134;

  private View view7f090137;

  private View view7f090132;

  private View view7f090138;

  private View view7f09012e;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view, so a row or text view
    // removed from the layout fails at bind time, not on click. The description string names the
    // field or method in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pingfen, "method 'onViewClicked'");
    view7f09012f = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'onViewClicked'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shoufei, "method 'onViewClicked'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yinsi, "method 'onViewClicked'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yonghu, "method 'onViewClicked'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    view7f09012e = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated call hits the null check above and throws.
    this.target = null;

    target.tvVersion = null;

    // Removing each listener drops the anonymous listener's reference to target, which lets the
    // activity be collected after unbind.
    view7f09012f.setOnClickListener(null);
    view7f09012f = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
