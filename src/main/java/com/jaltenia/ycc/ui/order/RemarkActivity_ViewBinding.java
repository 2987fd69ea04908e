/*
 * Binds RemarkActivity's EditText field and sends debounced clicks on tv_confirm to its
 * no-argument onViewClicked, so the clicked view is not passed on. The one-argument constructor
 * searches the activity's decor view, so the content view must already be set. unbind clears the
 * field, detaches the listener and nulls target, and a second call throws.
 */
package com.jaltenia.ycc.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenia.user.R;

public class RemarkActivity_ViewBinding implements Unbinder {
    private RemarkActivity target;

    private View confirmView;

    @UiThread
    public RemarkActivity_ViewBinding(RemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
        this.target = target;

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemarkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the check above rather than touch
        // the cleared views.
        this.target = null;

        target.etRemark = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
