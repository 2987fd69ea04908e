/*
 * Position i below the data count maps to mData.get(i). When a footer view is set, it takes the
 * one position after the data; when showEmpty holds, the whole list collapses to a single empty
 * position. getItemViewType applies these rules. onCreateViewHolder builds either an inflated row
 * with a click listener or a bare frame, and onBindViewHolder either calls bindData or moves the
 * current footer or empty view into that frame. Subclasses map their own view types to layouts
 * through getLayoutIdType.
 */
package com.galrito.recyclerView;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list: rows by getDefItemViewType/getLayoutIdType filled by bindData, an optional
 * footer after the last row, and the empty view (or a plain "暂无数据") in place of the rows once
 * setLoadEmpty has marked a load that found nothing.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Reserved types at the bottom of the int range; view types from getDefItemViewType must avoid
     * these two values.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
    protected List<T> mData;
    private View footerView;
    private View emptyView;
    /**
     * Never reset once set, but the empty view needs an empty mData too, so adding data and
     * notifying brings the rows back.
     */
    private boolean loadEmpty;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerAdapter(List<T> data) {
        mData = data;
    }

    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    protected abstract int getLayoutIdType(int viewType);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Rebinds everything because the item count may change by one.
     */
    public void setFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    /**
     * No notify here; the view is used the next time the empty position binds.
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    //加载完成且无数据时显示空布局
    public void setLoadEmpty() {
        loadEmpty = true;
        notifyDataSetChanged();
    }

    private int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    private boolean showEmpty() {
        return loadEmpty && getDataCount() == 0;
    }

    @Override
    public int getItemCount() {
        // Example: with loadEmpty set and mData empty there is 1 item, the empty view; with 3
        // items and a footer there are 4, and the footer is at position 3.
        if (showEmpty()) {
            return 1;
        }
        return getDataCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        // Without a footer, getItemCount stops before this position, so it is reached only when
        // footerView is set.
        if (position == getDataCount()) {
            return TYPE_FOOTER;
        }
        return getDefItemViewType(position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            // The footer and empty views are set later or replaced, so the holder is a frame that
            // takes the current one on bind.
            FrameLayout frame = new FrameLayout(parent.getContext());
            // The empty frame fills the RecyclerView's height, while the footer frame only wraps
            // its content.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerViewHolder(frame);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdType(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the position stays right after inserts or moves;
                // NO_POSITION, as for a removed row, is skipped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER || type == TYPE_EMPTY) {
            // A view can have only one parent, so the shared footer or empty view is taken out of
            // any old frame before it goes into this one; if it is already here, nothing changes.
            View view = type == TYPE_FOOTER ? footerView : getEmptyView(holder.itemView);
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (view.getParent() != frame) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
            return;
        }
        // Rows are bound only at positions below the data count, so mData is non-null here.
        bindData(holder, mData.get(position), position);
    }

    /**
     * Builds the default text view once and keeps it in emptyView for later binds; its vertical
     * padding of 120 is in raw pixels.
     */
    private View getEmptyView(View parent) {
        if (emptyView == null) {
            TextView textView = new TextView(parent.getContext());
            textView.setText("暂无数据");
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 120, 0, 120);
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView = textView;
        }
        return emptyView;
    }
}
