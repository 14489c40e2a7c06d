/*
 * Groups the views of one wedding row under an owning MenuWedAdapter; the view fields start null
 * and are set by the code that creates the holder.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WeddingItemViewHolder {
    final MenuWedAdapter owner;
    private WeddingItemViewHolder(MenuWedAdapter that) {
        owner = that;
    }

    WeddingItemViewHolder(MenuWedAdapter that, byte unused) {
        this(that);
    }

    View contentView;
    View actionView;
    View dividerView;
    ImageView coverImage;
    TextView titleView;
    TextView dateView;
    TextView countView;
}
