/*
 * Wraps one inflated row of a NestFullListView so that onBind can reach the row's child views.
 */
package com.galrito.library.nestfulllistview;

import android.view.View;
import android.widget.TextView;

public class NestFullViewHolder {
    private final View convertView;

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The id must name a TextView inside the row.
     */
    public void setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }
}
