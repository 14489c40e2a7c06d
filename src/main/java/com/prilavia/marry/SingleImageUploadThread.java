/*
 * Uploads one image with a prepared JSON request and passes the outcome to the owner's handler. On
 * a non-empty reply it sets owner.content to the reply, or to a copy with the description added
 * under txt. It then marks the item for sharing, caches the local file under the reply's img_url
 * and sends 11. Otherwise it sends 300.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class SingleImageUploadThread extends Thread {

    SingleImageUploadThread(UploadNotifier uploadNotifier, String s, String s1, String s2, Handler handler) {
        this.owner = uploadNotifier;
        json = s;
        path = s1;
        desc = s2;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Logger.info("tag_1", "我是上传单张图片--jsonStr = " + json);
        String result = owner.api.uploadImgWallImg(path, json);
        Logger.info("tag_1", "我是上传单张图片--result = " + result);
        // A null or empty reply counts as failure.
        if (!TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(desc)) {
                HashMap<String, String> map = (HashMap<String, String>) owner.gson
                        .fromJson(result, new SingleImageResultType(this).getType());
                map.put("txt", desc);
                owner.content = owner.gson.toJson(map);
            } else {
                owner.content = result;
            }

            // content and uploading are set before message 11 because the handler reads them from
            // the owner to build the broadcast.
            owner.uploading = true;
            owner.imageLoader.cacheLocalImage(path, CommonUtils.getJsonString(result, "img_url"));
            owner.handler.sendEmptyMessage(11);
        } else {
            owner.handler.sendEmptyMessage(300);
        }

        // Message 3 goes to the caller's handler after either outcome.
        handler.sendEmptyMessage(3);
    }

    final UploadNotifier owner;
    private final String json;
    private final String path;
    private final String desc;
    private final Handler handler;
}
