/*
 * Opens the wall of the user who created a photo item when the creator is tapped. It logs a
 * UserWedClickNick analytics event first.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

final class CreatorClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    private final ImgItem item;

    CreatorClickListener(final PhotoWallAdapter adapter, ImgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.fragment.getActivity(), "UserWedClickNick");
        // The viewer is the last logged-in id, and the wall owner is the creator uid of the
        // captured item.
        adapter.openUserWall(UserUtils.getLastLoginId(adapter.fragment.getActivity()),
                item.getCreator_uid());

    }
}
