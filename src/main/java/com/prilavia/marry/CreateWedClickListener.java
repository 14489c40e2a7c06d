/*
 * Logs MenuPageCreateWed and starts CreateWedFirst from the menu page; MenuWedAdapter attaches it
 * to the header's title view each time the header is bound.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.createWedding.CreateWedFirst;
import com.umeng.analytics.MobclickAgent;

/**
 * 创建婚礼点击监听器。
 *
 * @param adapter MenuWedAdapter 的引用
 */
final class CreateWedClickListener implements View.OnClickListener {

    final MenuWedAdapter adapter;

    CreateWedClickListener(MenuWedAdapter menuWedAdapter) {
        this.adapter = menuWedAdapter;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.menuPage, "MenuPageCreateWed");
        Intent intent = new Intent();
        intent.setClass(this.adapter.menuPage, CreateWedFirst.class);
        // from_where 20 and the create_wed_info3 string, passed as title, travel as extras for
        // CreateWedFirst to read.
        intent.putExtra("from_where", 20);
        intent.putExtra("title", this.adapter.menuPage.getString(R.string.create_wed_info3));
        this.adapter.menuPage.startActivity(intent);

    }
}
