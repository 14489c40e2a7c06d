/*
 * Opens MainActivity for a joined or followed wedding row. It logs MenuPageOthersWed and sends the
 * finish-activity broadcast. It then passes the row's wed_id, the WeddingItem itself as
 * currentWedInfo, add_type "1", and a show_type chosen by whoseWed.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 别人婚礼点击监听器。
 *
 * @param adapter MenuWedAdapter 的引用
 * @param item    婚礼项数据
 */
final class OtherWedClickListener implements View.OnClickListener {

    final MenuWedAdapter adapter;

    private final WeddingItem item;

    OtherWedClickListener(MenuWedAdapter adapter, WeddingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.menuPage, "MenuPageOthersWed");
        CommonUtils.sendFinishActivityBroadcast(this.adapter.menuPage);

        Intent intent = new Intent(this.adapter.menuPage, MainActivity.class);

        intent.putExtra("wed_id", this.item.getWed_id());
        intent.putExtra("currentWedInfo", this.item);
        // whoseWed 1, the joined rows tagged in loadWeds, gives show_type 22, and 2, the followed
        // rows, gives 24. Any other value, such as a placeholder's, leaves show_type unset.
        if (this.item.whoseWed == 1) {
            intent.putExtra("show_type", 22);
        } else if (this.item.whoseWed == 2) {
            intent.putExtra("show_type", 24);
        }
        intent.putExtra("add_type", "1");
        this.adapter.menuPage.startActivity(intent);
    }
}
