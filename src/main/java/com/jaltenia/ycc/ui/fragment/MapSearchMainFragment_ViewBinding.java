/*
 * Looks up the tab strip and the view pager in the fragment's view and assigns them to the
 * fragment's fields. unbind() clears those fields again.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaltenia.user.R;

/**
 * Binds the tab strip and the pager of the history and saved-address pages.
 */
public class MapSearchMainFragment_ViewBinding implements Unbinder {
  private MapSearchMainFragment target;

  @UiThread
  public MapSearchMainFragment_ViewBinding(MapSearchMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchMainFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released once the fragment's view is gone.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
