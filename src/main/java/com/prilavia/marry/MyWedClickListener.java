/*
 * Opens MainActivity for the user's own wedding. It logs MenuPageMyWed and sends the
 * finish-activity broadcast through CommonUtils. It then starts MainActivity with the adapter's
 * copied uid and wedId and show_type 21.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 自己婚礼点击监听器。
 *
 * @param adapter MenuWedAdapter 的引用
 */
final class MyWedClickListener implements View.OnClickListener {

    final MenuWedAdapter adapter;

    MyWedClickListener(MenuWedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.menuPage, "MenuPageMyWed");
        // The broadcast goes out before the new activity is started.
        CommonUtils.sendFinishActivityBroadcast(this.adapter.menuPage);

        Intent intent = new Intent(this.adapter.menuPage, MainActivity.class);
        intent.putExtra("uid", this.adapter.uid);
        intent.putExtra("wed_id", this.adapter.wedId);
        intent.putExtra("show_type", 21);
        this.adapter.menuPage.startActivity(intent);
    }
}
