// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served:
// a FrameLayout around one content view with a header above it; pulling the content down past the
// header height, or autoRefresh(), shows the header and runs the OnRefreshListener; finishRefresh()
// hides it again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public interface DefaultRefreshHeaderCreator {
        RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshFooterCreator {
        /**
         * Returns a plain View here; in the library the footer creator returns a RefreshFooter.
         */
        View createRefreshFooter(Context context, RefreshLayout layout);
    }

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private RefreshHeader header;
    private View footer;
    private int[] primaryColors;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private final int headerHeight;
    private final int touchSlop;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height is fixed at 60dp here; the library's default header height is 100dp.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
            footer.setTranslationY(headerHeight);
        }
        setOffset(0);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = getResources().getColor(colorIds[i]);
        }
        if (header != null) header.setPrimaryColors(primaryColors);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Only hides or shows the footer; no pull-up or load-more ever happens in this stub.
        if (footer != null) footer.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        // The header jumps open and the listener runs at once, while the library first animates
        // the header open.
        setOffset(headerHeight);
        header.onState(RefreshHeader.REFRESHING);
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        // The header closes at once, with none of the library's finish delay or closing animation.
        refreshing = false;
        header.onState(RefreshHeader.PULL);
        setOffset(0);
    }

    private void setOffset(float y) {
        header.getView().setTranslationY(y - headerHeight);
        if (content != null) content.setTranslationY(y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && e.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing) return super.onTouchEvent(e);
        float offset = Math.max(0, (e.getY() - downY) / 2);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setOffset(offset);
                header.onState(offset >= headerHeight ? RefreshHeader.RELEASE : RefreshHeader.PULL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                } else {
                    setOffset(0);
                    header.onState(RefreshHeader.PULL);
                }
                break;
        }
        return true;
    }
}
