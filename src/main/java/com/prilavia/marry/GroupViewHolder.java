/*
 * Plain holder for the views of one group row in PhotoWallAdapter. It has no behaviour of its own
 * apart from keeping a reference to that adapter.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GroupViewHolder {
    LinearLayout groupLayout;
    View divider4;
    TextView subtitleView;
    View divider;
    ImageView moreIcon;
    ImageView iconView;
    View divider2;
    View divider3;
    ImageView coverView;
    RelativeLayout contentLayout;
    TextView titleView;
    TextView countView;
    ImageView editIcon;
    final PhotoWallAdapter owner;
    
    private GroupViewHolder(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored. It only gives package code a way to reach the private
     * constructor.
     */
    GroupViewHolder(PhotoWallAdapter owner, byte ignored) {
        this(owner);
    }
}
