/*
 * Routes a tap on the header favorite button by the tag getView last wrote. A tag of "0" follows
 * and "1" unfollows. A missing or other tag does nothing, which happens when is_favorite was empty
 * at binding.
 */
package com.prilavia.marry;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class FollowButtonClickListener implements View.OnClickListener {
    final BizWedAdapter adapter;

    FollowButtonClickListener(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() != null && v.getTag().toString().equals("0")) {

            MobclickAgent.onEvent(adapter.context, "ClickFollowBizWedBtn");// 统计

            BizWedAdapter.follow(adapter);
        } else if (v.getTag() != null && v.getTag().toString().equals("1")) {
            MobclickAgent.onEvent(adapter.context, "ClickUnFollowBizWedBtn");// 统计

            BizWedAdapter.unfollow(adapter);
        }
    }
}
