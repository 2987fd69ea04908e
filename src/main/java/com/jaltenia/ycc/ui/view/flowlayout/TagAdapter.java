/*
 * Wraps the item list. TagFlowLayout calls getView once per position and places the returned view
 * inside the given TagView holder.
 */
package com.jaltenia.ycc.ui.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, TagView view, int position, T t);
}
