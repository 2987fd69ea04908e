/*
 * Wires MainActivity's layout to its fields and clicks. The constructor looks up each view by id
 * under the source view, assigns it to the activity's fields, and attaches debounced listeners
 * that all call onViewClicked with the clicked view. It keeps its own references to the five
 * clickable views so that unbind can detach their listeners. The fields are usable only after
 * construction, unbind may run only once, and after it the activity's bound fields are null.
 */
package com.jaltenia.ycc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaltenia.user.R;

/**
 * Binds MainActivity's views and its five click targets, all routed to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * These five references exist only for unbind; three of them, tvNext, tvPriceDatails and
     * tvYuyue, have no matching field on the activity.
     */
    private View topAdView;
    private View topLeftView;
    private View tvNextView;
    private View tvPriceDatailsView;
    private View tvYuyueView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvJijia = Utils.findRequiredViewAsType(source, R.id.tv_jijia, "field 'tvJijia'", TextView.class);
        target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
        target.layoutYouhui = Utils.findRequiredViewAsType(source, R.id.layout_youhui, "field 'layoutYouhui'", LinearLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // A view that is both a field and a click target is fetched once untyped and then cast, so
        // the field and the listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.top_ad, "field 'topAd' and method 'onViewClicked'");
        target.topAd = Utils.castView(view, R.id.top_ad, "field 'topAd'", TextView.class);
        topAdView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", ImageView.class);
        topLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets no activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_datails, "method 'onViewClicked'");
        tvPriceDatailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yuyue, "method 'onViewClicked'");
        tvYuyueView = view;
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
        MainActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        target.recyclerview = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.tvJijia = null;
        target.tvDikou = null;
        target.layoutYouhui = null;
        target.priceLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.topAd = null;
        target.topLeft = null;

        // Removing each listener drops the view's hold on the anonymous listener, which captures
        // the activity.
        topAdView.setOnClickListener(null);
        topAdView = null;
        topLeftView.setOnClickListener(null);
        topLeftView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvPriceDatailsView.setOnClickListener(null);
        tvPriceDatailsView = null;
        tvYuyueView.setOnClickListener(null);
        tvYuyueView = null;
    }
}
