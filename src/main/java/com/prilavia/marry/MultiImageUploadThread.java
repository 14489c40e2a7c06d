/*
 * Uploads several images one after another for one group and reports progress and each uploaded
 * item to the owner's handler as message 2. Each file is sent with its size, its place in the
 * batch, its create time and an optional description. A reply is parsed, tagged with the
 * description under txt, stored in owner.content and cached locally against its img_url. Only the
 * first image in the batch can be flagged for sharing. At the end it sends 12, 200 or 300 to the
 * owner's handler and 3 to the extra handler passed in.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.io.File;
import java.util.HashMap;

final class MultiImageUploadThread extends Thread {

    /**
     * paths, descs and the create_time array in bundle are indexed together, so descs and
     * create_time need at least as many entries as paths.
     */
    MultiImageUploadThread(UploadNotifier uploadNotifier, Bundle bundle, String[] as, String s, String[] as1, Handler handler) {
        this.owner = uploadNotifier;
        this.bundle = bundle;
        paths = as;
        group = s;
        descs = as1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String msg = "";

        String uid = bundle.getString("uid");
        String wedId = bundle.getString("wed_id");
        String createTimes[] = bundle.getStringArray("create_time");
        Message message = Message.obtain();
        // The opening progress message has arg1 0 and no item, so the handler shows the generic
        // uploading text and sends no broadcast.
        message.what = 2;
        message.arg1 = 0;
        owner.handler.sendMessage(message);

        for (int i = 0; i < paths.length; i++) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uid", uid);
            params.put("wed_id", wedId);
            String filePath = paths[i];
            File file = new File(filePath);
            long fileSize = file.length();
            params.put("img_group", group);
            params.put("sync_to", "qzone");
            Long len = Long.valueOf(fileSize);
            params.put("length", String.valueOf(len));
            String total = String.valueOf(paths.length);
            params.put("total_num", total);
            String current = String.valueOf(i + 1);
            params.put("current_num", current);
            params.put("create_time", createTimes[i]);

            if (!TextUtils.isEmpty(descs[i])) {
                params.put("desc", descs[i]);
            }

            String jsonStr = owner.gson.toJson(params);
            Logger.verbose("tag_1", "我是上传多张图片---jsonStr = " + jsonStr);
            // When offline, the upload is skipped and msg stays empty for this
            // iteration.
            msg = "";
            if (NetworkUtils.isNetworkConnected(owner.context)) {
                msg = owner.api.uploadImgWallImg(filePath, jsonStr);
            }

            Logger.info("tag_1", "我是上传多张图片---result = " + msg);
            if(!TextUtils.isEmpty(msg)) {
                HashMap<String, String> map = (HashMap<String, String>)owner.gson
                        .fromJson(msg, new MultiImageResultType(this).getType());

                map.put("txt", descs[i]);
                owner.content = owner.gson.toJson(map);

                owner.imageLoader.cacheLocalImage(filePath, CommonUtils.getJsonString(msg, "img_url"));
                if(i == 0) {
                    owner.createTime = CommonUtils.getJsonString(msg, "img_url");
                    owner.defaultText = descs[i];
                    owner.uploading = true;
                } else {
                    owner.uploading = false;
                }

                Message msg1 = Message.obtain();
                msg1.what = 2;
                // This is integer math: with 3 paths the step is 100 / 3 = 33, giving 33, 66 and
                // 99. Above 100 paths the step is 0, and every report shows the generic text.
                msg1.arg1 = 100 / paths.length * (i + 1);
                // The item and its share flag travel with the message: the fields change with the
                // next upload, before the main thread may have handled this one.
                msg1.obj = owner.content;
                msg1.arg2 = owner.uploading ? 1 : 0;
                owner.handler.sendMessage(msg1);
            }
        }

        // msg holds only the last file's reply, so this outcome reflects the last upload: 12 if it
        // returned data, else 200 when offline or 300 when online but empty.
        if (!TextUtils.isEmpty(msg)) {
            owner.handler.sendEmptyMessage(12);
        } else {
            if (!NetworkUtils.isNetworkConnected(owner.context)) {
                owner.handler.sendEmptyMessage(200);
            } else {
                owner.handler.sendEmptyMessage(300);
            }
        }

        handler.sendEmptyMessage(3);
    }

    final UploadNotifier owner;
    private final Bundle bundle;
    private final String[] paths;
    private final String group;
    private final String[] descs;
    private final Handler handler;
}
