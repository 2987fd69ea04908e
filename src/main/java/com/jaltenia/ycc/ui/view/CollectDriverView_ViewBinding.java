/*
 * Connects CollectDriverView's views after the layout is inflated. etPhone, tvCollect and tvBack
 * are looked up by id and assigned into the popup's fields. tv_collect and tv_back also get
 * debouncing listeners that pass the click to onViewClicked. unbind reverses this by nulling the
 * three fields and both listeners, and it refuses a second call.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class CollectDriverView_ViewBinding implements Unbinder {
  private CollectDriverView target;

  private View collectView;

  private View backView;

  @UiThread
  public CollectDriverView_ViewBinding(CollectDriverView target) {
    // The popup is itself a View, so it is both the target and the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public CollectDriverView_ViewBinding(final CollectDriverView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted description names the member in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The same view backs both the tvCollect field and a click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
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
    // A local copy is kept because this.target is cleared before the popup's fields are nulled
    // through it.
    CollectDriverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvCollect = null;
    target.tvBack = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer call into
    // the popup.
    collectView.setOnClickListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
