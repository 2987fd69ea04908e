/*
 * Adds a per-row cache of child views to RecyclerView's holder; setText and setClickListener use
 * it, so repeated binds skip findViewById.
 */
package com.galrito.recyclerView;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A miss stores null, and SparseArray returns null for it again, so an id not in the
            // row is looked up anew on every call.
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must name a TextView in the row.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }
}
