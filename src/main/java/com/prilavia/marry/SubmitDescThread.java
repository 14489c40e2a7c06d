/*
 * Sends the edited description for the activity's descriptionItem to the server on a worker
 * thread. The reply's type field picks the message: 2 sends 50, and any other value sends 40.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class SubmitDescThread extends Thread {

    SubmitDescThread(UserPhotoWallActivity userPhotoWallActivity, String desc) {
        this.activity = userPhotoWallActivity;
        this.desc = desc;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", activity.userId);
        params.put("wed_id", activity.wedId);
        // descriptionItem must already be set, as PhotoDescListener does before the editor opens.
        params.put("pic_wall_id", activity.descriptionItem.getPic_wall_id());
        params.put("desc", desc);

        String sendJson = activity.gson.toJson(params);
        Logger.info(UserPhotoWallActivity.logTag, (new StringBuilder("jsonStr>>")).append(sendJson).toString());
        String result = activity.wallHelper.describePicWall(sendJson);
        Logger.info(UserPhotoWallActivity.logTag, (new StringBuilder("result>>")).append(result).toString());
        // A reply whose type is 1 ends as message 40, the same path as any value other than 2.
        if(CommonUtils.getJsonString(result, "type").equals("2")) {
            activity.handler.sendEmptyMessage(50);
        } else {
            activity.handler.sendEmptyMessage(40);
        }
    }

    final UserPhotoWallActivity activity;
    private final String desc;
}
