/*
 * Worker thread that uploads the cropped background image with the user id, wedding id and file
 * size as JSON parameters. It reports the outcome to the fragment's handler.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.io.File;
import java.util.HashMap;

final class BgUploadThread extends Thread {
    final PhotoBgManager owner;
    private final File file;

    BgUploadThread(PhotoBgManager owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        HashMap params = new HashMap();
        params.put("uid", this.owner.uid);
        params.put("wed_id", this.owner.host.wedId);
        // The size goes as a string; for example, a 2048-byte file sends "2048".
        params.put("length", this.file.length() + "");
        String paramsJson = this.owner.gson.toJson(params);
        String result = this.owner.host.api.replaceMainBg(this.file, paramsJson);
        Logger.verbose("tag_2", "result = " + result);
        // A null result posts message 200. A response whose type is "2" posts 101 with the
        // returned url. Any other response posts nothing.
        if(result == null) {
            this.owner.handler.sendEmptyMessage(200);
        } else if(CommonUtils.getJsonString(result, "type").equals("2")) {
            Message message = new Message();
            message.what = 101;
            message.obj = CommonUtils.getJsonString(result, "url");
            this.owner.handler.sendMessage(message);
        }

    }
}
