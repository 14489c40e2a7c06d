/*
 * Plain holder for the views of one item row in PhotoWallAdapter, together with a reference to
 * that adapter. It has no behaviour of its own.
 */
package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.view.DynamicImageView;

final class ItemViewHolder {
    ImageView iconView;
    DynamicImageView imageView;
    TextView replyView;
    ImageView moreView;
    TextView commentView;
    TextView titleView;
    ImageView deleteView;
    TextView subtitleView;
    RelativeLayout contentLayout;
    TextView nameView;
    ImageView avatarView;
    TextView likeView;
    final PhotoWallAdapter owner;
    TextView timeView;
    LinearLayout actionLayout;
    TextView countView;
    ImageView badgeView;

    private ItemViewHolder(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored. It only gives package code a way to reach the private
     * constructor.
     */
    ItemViewHolder(PhotoWallAdapter owner, byte ignored) {
        this(owner);
    }
}
