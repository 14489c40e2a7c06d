/*
 * Logs a MoreTapWedFriend analytics event, then opens WedFriendActivity from the fragment.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class WedFriendClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;

    WedFriendClickListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.fragment.getActivity(), "MoreTapWedFriend");
        Intent wedFri = new Intent(adapter.fragment.getActivity(), WedFriendActivity.class);
        // This uses startActivity with no request code, so no result comes back to the fragment.
        adapter.fragment.startActivity(wedFri);

    }
}
