/*
 * Applies results posted to MenuWedAdapter on the handler's thread. Message 100 moves the freshly
 * loaded list into the displayed list, and message 200 shows a short no-network toast.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 适配器消息处理 Handler – 处理刷新和无网络提示。
 *
 * @param adapter MenuWedAdapter 的引用
 */
final class AdapterMessageHandler extends Handler {

    final MenuWedAdapter adapter;

    AdapterMessageHandler(MenuWedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages are dropped once the menu page is null or finishing, so no list update or toast
        // targets a closing activity.
        if (adapter.menuPage != null && !adapter.menuPage.isFinishing()) {
            switch (message.what) {
                case 100:
                    // The order matters: ownWeds is cleared, then filled from otherWeds, then
                    // otherWeds is emptied for the next load, and only then is the list told to
                    // redraw.
                    adapter.ownWeds.clear();
                    adapter.ownWeds.addAll(adapter.otherWeds);
                    adapter.otherWeds.clear();
                    adapter.notifyDataSetChanged();
                    break;
                case 200:
                    Toast.makeText(adapter.menuPage, R.string.no_network_prompt, 0).show();
                    break;
            }
        }
    }
}
