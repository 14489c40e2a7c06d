/*
 * Loads a wedding's details, then its top background image, on a worker thread. It writes its
 * results into fields shared with the fragment and its adapter: wedInfo, requestJson, the
 * adapter's wedding and share url.
 */
package com.prilavia.marry;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

/**
 * Runs off the main thread and reports only through fragment.handler: 200 on failure, 301 when
 * the server has no such wedding, 10 on success.
 */
final class LoadWedDataThread extends Thread {
    final WedDetailFragment fragment;

    LoadWedDataThread(WedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        // The cached global map is taken by reference, not copied, so later edits to
        // fragment.wedInfo also change AppGlobals.weddingInfo.
        if (fragment.showType == 21) {
            // 直接将传入的数据映射过来即可
            fragment.wedInfo = AppGlobals.weddingInfo;
        } else {
            // 加载婚礼数据
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("wed_id", fragment.wedId);
            // The fragment keeps this body in requestJson, and the second request below overwrites
            // it.
            fragment.requestJson = fragment.gson.toJson(requestMap);
            fragment.wedInfo = WeddingHelper.parseWedInfo(fragment.getActivity(), fragment.requestJson);
        }

        // If the fragment was detached while the request ran, the thread stops here and posts
        // nothing.
        if (fragment.getActivity() == null)
            return;

        if (fragment.wedInfo == null) {
            fragment.handler.sendEmptyMessage(200); // 加载失败
        } else if (fragment.wedInfo.isEmpty()) {
            fragment.handler.sendEmptyMessage(301); // 婚礼不存在（type "0"）
        } else {
            // The adapter receives the wedding before the background request, so it keeps the
            // wedding even when that request fails with 200.
            fragment.adapter.setWedInfo(fragment.wedInfo);
            // 加载顶部数据
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("wed_id", fragment.wedId);
            requestMap.put("uid", fragment.uid);
            requestMap.put("add_type", "0");
            fragment.requestJson = fragment.gson.toJson(requestMap);
            String responseJson = fragment.api
                    .getMainBg(fragment.requestJson);
            if (responseJson == null) {
                fragment.handler.sendEmptyMessage(200);
            } else {
                // Only the img_url field of the response is used, and it becomes the adapter's
                // share url.
                String imgUrl = CommonUtils.getJsonString(responseJson,
                        "img_url");
                fragment.adapter.setShareUrl(imgUrl);
                fragment.handler.sendEmptyMessage(10); // 加载数据成功
            }
        }
    }
}
