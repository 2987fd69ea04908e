/*
 * Connects the views of NotifaceNearActivity's layout to its fields, sends clicks on four views to
 * its onViewClicked, and undoes both in unbind. The constructor looks up each view by id in a
 * source view and writes it straight into the activity's fields, so those fields must be visible
 * at package level. A lookup fails when an id is missing or the view has the wrong type. The click
 * views are also kept in this object's own fields so unbind can detach their listeners. unbind
 * works once only: it nulls target, so a second call finds null and throws.
 */
package com.jaltenia.ycc.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrito.library.nestfulllistview.NestFullListView;
import com.jaltenia.user.R;

public class NotifaceNearActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private NotifaceNearActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners; safeView,
     * declared after unbind, is the fourth of them.
     */
    private View addMoneyView;
    private View callPhoneView;
    private View priceDetailsView;
    @UiThread
    public NotifaceNearActivity_ViewBinding(NotifaceNearActivity target) {
        // The activity form searches the whole window through its decor view, so it must run after
        // the activity's content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifaceNearActivity_ViewBinding(final NotifaceNearActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.nvScroll = Utils.findRequiredViewAsType(source, R.id.nv_scroll, "field 'nvScroll'", NestedScrollView.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layout_driver, "field 'layoutDriver'", LinearLayout.class);
        target.layoutWait = Utils.findRequiredViewAsType(source, R.id.layout_wait, "field 'layoutWait'", LinearLayout.class);
        // layout_addMoney is both a bound field and a click source, so it is found untyped first
        // and kept for unbind, then cast for the field.
        addMoneyView = Utils.findRequiredView(source, R.id.layout_addMoney, "field 'layout_addMoney' and method 'onViewClicked'");
        target.layout_addMoney = Utils.castView(addMoneyView, R.id.layout_addMoney, "field 'layout_addMoney'", LinearLayout.class);
        // The debouncing listener ignores a click that comes right after one it has just handled,
        // so a quick double tap calls onViewClicked once; the clicked view is passed on so the
        // shared handler can tell the sources apart.
        addMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivDriver = Utils.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", ImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
        target.nestFullList = Utils.findRequiredViewAsType(source, R.id.nest_full_list, "field 'nestFullList'", NestFullListView.class);
        // tv_call_phone, tv_price_datails and layout_safe bind only a click handler, with no
        // matching field in the activity.
        callPhoneView = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
        callPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        priceDetailsView = Utils.findRequiredView(source, R.id.tv_price_datails, "method 'onViewClicked'");
        priceDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        safeView = Utils.findRequiredView(source, R.id.layout_safe, "method 'onViewClicked'");
        safeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifaceNearActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are touched, so a repeated unbind fails at the check above
        // instead of running twice.
        this.target = null;

        target.mapView = null;
        target.nvScroll = null;
        target.tvUp = null;
        target.ivDown = null;
        target.tvWaitTime = null;
        target.tvUserTime = null;
        target.tvOrderNum = null;
        target.tvCarType = null;
        target.tvPerson = null;
        target.recyclerview = null;
        target.layoutDriver = null;
        target.layoutWait = null;
        target.layout_addMoney = null;
        target.ivDriver = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.nestFullList = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listener classes.
        addMoneyView.setOnClickListener(null);
        addMoneyView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        priceDetailsView.setOnClickListener(null);
        priceDetailsView = null;
        safeView.setOnClickListener(null);
        safeView = null;
    }

    private View safeView;
}
