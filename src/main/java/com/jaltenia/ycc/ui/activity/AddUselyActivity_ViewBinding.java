/*
 * Connects AddUselyActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields, then attaches debounced click listeners to the two clickable
 * views, which forward clicks to onViewClicked. unbind reverses this by clearing those fields and
 * listeners. The one-argument constructor searches the window's decor view, and unbind may succeed
 * only once.
 */
package com.jaltenia.ycc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class AddUselyActivity_ViewBinding implements Unbinder {
  private AddUselyActivity target;

  private View layoutXuanzhiView;

  private View tvConfirmView;

  @UiThread
  public AddUselyActivity_ViewBinding(AddUselyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUselyActivity_ViewBinding(final AddUselyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error message.
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.galrito.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.galrito.base.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_xuanzhi, "method 'onViewClicked'");
    // The clickable views are kept so that unbind can detach their listeners later.
    layoutXuanzhiView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap is not handled
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    AddUselyActivity target = this.target;
    // Nulling target below makes any second call to unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFloor = null;
    target.etPerson = null;
    target.etPhone = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.layoutAd = null;
    target.tvHint = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    layoutXuanzhiView.setOnClickListener(null);
    layoutXuanzhiView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
