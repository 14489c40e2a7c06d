/*
 * Listens for the join-wedding and focus-wedding broadcast actions. For either one it asks the
 * menu page's adapter to refresh; any other action is ignored.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavia.commons.AppGlobals;

/**
 * 菜单页数据刷新广播接收器。
 *
 * @param menuPage MenuPage 的引用
 */
final class MenuRefreshReceiver extends BroadcastReceiver {

    final MenuPage page;

    MenuRefreshReceiver(MenuPage menuPage) {
        this.page = menuPage;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppGlobals.ACTION_TO_JOIN_WED)
                || action.equals(AppGlobals.ACTION_FOCUS_WED)) {
            // refresh reloads the cached wedding JSON when present and starts UserInfoLoadThread.
            page.adapter.refresh();
        }
    }
}
