/*
 * Holds the seven looked-up child views of one list row, so MilepostAdapter.getView finds them
 * once at inflate time and reuses them through the row's tag.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MilepostViewHolder {
    public TextView countdownView;
    public TextView descView;
    public ImageView picView;
    public TextView placeholderView;
    public View rowView;
    public TextView timeView;
    public TextView titleView;
    final MilepostAdapter adapter;

    public MilepostViewHolder(MilepostAdapter adapter) {
        this.adapter = adapter;
    }
}
