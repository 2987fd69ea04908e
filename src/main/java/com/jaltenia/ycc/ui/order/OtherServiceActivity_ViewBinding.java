/*
 * Binds OtherServiceActivity's RecyclerView field and sends debounced clicks on tv_confirm to its
 * onViewClicked(View), passing the clicked view so the handler's id check matches. unbind clears
 * the field and the listener, and it throws if called a second time.
 */
package com.jaltenia.ycc.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class OtherServiceActivity_ViewBinding implements Unbinder {
    private OtherServiceActivity target;

    private View confirmView;

    @UiThread
    public OtherServiceActivity_ViewBinding(OtherServiceActivity target) {
        // The activity form looks views up from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherServiceActivity_ViewBinding(final OtherServiceActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerview = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
