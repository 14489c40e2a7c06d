/*
 * Groups two text views and a container layout for one MenuWedAdapter row; the byte argument is
 * not read and only leads to the private constructor.
 */
package com.prilavia.marry;

import android.widget.LinearLayout;
import android.widget.TextView;

final class WeddingTextViewHolder {
    final MenuWedAdapter owner;
    private WeddingTextViewHolder(MenuWedAdapter that) {
        owner = that;
    }

    WeddingTextViewHolder(MenuWedAdapter that, byte unused) {
        this(that);
    }

    TextView titleView;
    TextView subtitleView;
    LinearLayout container;
}
