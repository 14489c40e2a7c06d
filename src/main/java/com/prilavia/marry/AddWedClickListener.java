/*
 * Logs the MenuPageAddWed analytics event and opens FindWeds from the menu page when tapped;
 * MenuWedAdapter.getView sets it on each wedding row's dateView.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.FindWeds;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加婚礼点击监听器。
 *
 * @param adapter MenuWedAdapter 的引用
 */
final class AddWedClickListener implements View.OnClickListener {

    final MenuWedAdapter adapter;

    AddWedClickListener(MenuWedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.adapter.menuPage, "MenuPageAddWed");
        Intent intent = new Intent();
        intent.setClass(this.adapter.menuPage, FindWeds.class);
        this.adapter.menuPage.startActivity(intent);
    }
}
