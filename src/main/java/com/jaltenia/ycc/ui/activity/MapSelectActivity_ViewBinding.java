/*
 * Connects a MapSelectActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches click listeners to tv_city,
 * iv_loaction, tv_confirm and iv_back, and all four forward to the activity's single onViewClicked
 * handler. The clicked view is passed through, so onViewClicked has to tell the four sources apart
 * by their ids. Those four views are also kept in this object so unbind can detach their
 * listeners, and unbind may run at most once after construction.
 */
package com.jaltenia.ycc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.view.MyFrameLayout;

public class MapSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MapSelectActivity target;

  /**
   * Views that carry listeners are held here, apart from the activity fields, because iv_back has
   * no activity field and unbind needs every one of them to clear its listener.
   */
  private View tvCityView;

  private View ivLoactionView;

  private View tvConfirmView;

  private View ivBackView;

  @UiThread
  public MapSelectActivity_ViewBinding(MapSelectActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted description in its message, if the
    // id is absent from source or the view is not of the requested type.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", MyFrameLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_loaction, "field 'ivLoaction' and method 'onViewClicked'");
    target.ivLoaction = Utils.castView(view, R.id.iv_loaction, "field 'ivLoaction'", ImageView.class);
    ivLoactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_back is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSelectActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here, instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
    target.etInput = null;
    target.tvCity = null;
    target.bottomLayout = null;
    target.etInfo = null;
    target.etFloor = null;
    target.etPerson = null;
    target.etPhone = null;
    target.mapView = null;
    target.ivLoaction = null;
    target.tvConfirm = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the activity,
    // so the views no longer keep it reachable.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivLoactionView.setOnClickListener(null);
    ivLoactionView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
