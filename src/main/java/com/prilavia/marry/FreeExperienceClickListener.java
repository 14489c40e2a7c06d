/*
 * Opens the free-experience link from detailMap in WebViewActivity when the header experience icon
 * is tapped. It passes a title and, when set, wedItem, then calls handleClick(2) so the first such
 * click is reported.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prilavia.setting.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

final class FreeExperienceClickListener implements View.OnClickListener {
    final BizWedAdapter adapter;

    FreeExperienceClickListener(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The analytics event is sent only inside this branch, whereas CouponClickListener counts
        // every tap before its check.
        if (adapter.detailMap.containsKey("free_experience")) {

            MobclickAgent
                    .onEvent(adapter.context, "ClickFreeExperience");// 统计

            Intent intent = new Intent(adapter.context, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("show_url", adapter.detailMap.get("free_experience"));

            intent.putExtra("title", adapter.context.getResources().getString(R.string.free_experience));

            if (adapter.wedItem != null) {
                intent.putExtra("BizWedItem", adapter.wedItem);
            }

            adapter.context.startActivity(intent);

            // 判断是否记录用户点击状态
            adapter.handleClick(2);

        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.toast_link_unavailable),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
