/*
 * Shares one photo through the hosting activity's showShare, passing the photo description, its
 * image URL and the wedding page URL from detailMap. The cast requires the adapter to have been
 * built with a BizWedDetailActivity as its context.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.BizWedImgItem;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享图片
 */
final class PhotoShareClickListener implements View.OnClickListener {
    final BizWedAdapter adapter;

    private final BizWedImgItem photoItem;

    PhotoShareClickListener(BizWedAdapter bizWedAdapter, BizWedImgItem photoWallItem) {
        this.adapter = bizWedAdapter;
        photoItem = photoWallItem;
    }

    @Override
    public final void onClick(View v) {
        // 统计
        MobclickAgent.onEvent(adapter.context, "BizWedImgShare");

        ((BizWedDetailActivity) adapter.context).showShare(
                photoItem.getDesc(),
                photoItem.getImg_url(),
                adapter.detailMap.get("biz_wed_url"));
    }
}
