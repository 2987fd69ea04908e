/*
 * setAdapter rebuilds all children, one TagView per item holding the adapter's view, and gives
 * each a click handler that asks onTagClickListener first and otherwise calls select. select keeps
 * the checked states and the selected position set in step, and reports a copy of the set after
 * each change. Child index equals item position, because children are only added here, in order.
 */
package com.jaltenia.ycc.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags. A tap selects a tag; when the selection is full, a single-choice
 * layout moves it to the tapped tag and any other ignores the tap. A tap on a selected tag clears
 * it only if cancelling is enabled. A tag-click listener that answers true keeps the tap from
 * changing the selection.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Any value of 0 or less means no limit; the single-choice swap applies only at exactly 1.
     */
    private int maxSelectCount = -1;
    private boolean enableCancleSelect = true;
    /**
     * Keeps insertion order; in the single-choice case iterator().next() yields the one selected
     * position.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setEnableCancleSelect(boolean enable) {
        enableCancleSelect = enable;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        // Cleared together with the children, so no position from a previous adapter stays
        // selected.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            TagView tagView = new TagView(getContext());
            View view = adapter.getView(this, tagView, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Converted to MarginLayoutParams because FlowLayout casts every child's params to
            // that type.
            tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            // Lets the inner tag view's state-list background and text colour follow the holder's
            // checked state.
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null && onTagClickListener.onTagClick(tagView, position, this)) {
                    return;
                }
                select(tagView, position);
            });
            addView(tagView);
        }
    }

    private void select(TagView tagView, int position) {
        if (tagView.isChecked()) {
            if (!enableCancleSelect) return;
            tagView.setChecked(false);
            // Set has only remove(Object), so the int is boxed and removed by value.
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            Integer old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            tagView.setChecked(true);
            selected.add(position);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            // Limit reached: the tap is dropped and the listener is not called.
            return;
        } else {
            tagView.setChecked(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            // A copy, so listeners cannot alter the internal set; HashSet does not keep the tap
            // order.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
