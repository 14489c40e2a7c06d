/*
 * Opens the wedding's coupon link in WebViewActivity when the header coupon icon is tapped. It
 * then calls handleClick(1) so the adapter can report the first coupon click.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prilavia.setting.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

final class CouponClickListener implements View.OnClickListener {
    final BizWedAdapter adapter;

    CouponClickListener(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void onClick(View v) {
        // 统计
        MobclickAgent.onEvent(adapter.context, "ClickCoupons");

        // containsKey is true even for an empty value. getView attaches this listener only when
        // coupon is non-empty, so the toast branch is reached only if the key has since left
        // detailMap.
        if (adapter.detailMap.containsKey("coupon")) {

            Intent intent = new Intent(adapter.context, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("show_url", adapter.detailMap.get("coupon"));

            intent.putExtra("title", adapter.context.getResources().getString(
                    R.string.coupon));

            if (adapter.wedItem != null) {
                intent.putExtra("BizWedItem", adapter.wedItem);
            }

            adapter.context.startActivity(intent);

            // 判断是否记录用户点击状态
            adapter.handleClick(1);

        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.toast_link_unavailable),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
