package com.galrito.library.nestfulllistview;

import java.util.List;

/**
 * Rows of a NestFullListView: one itemLayoutId row per item, filled by onBind.
 */
public abstract class NestFullViewAdapter<T> {
    private final int itemLayoutId;
    private final List<T> data;

    public NestFullViewAdapter(int itemLayoutId, List<T> data) {
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getData() {
        return data;
    }

    public abstract void onBind(int pos, T item, NestFullViewHolder holder);
}
