/*
 * Posts one comment on an image from a background thread and reports the outcome to the activity's
 * handler. A reply whose type is "2" counts as success: the thread then builds the comment locally
 * from the current user's nick and id, the sent text, the reply target and the server's
 * comment_id, and sends it as message 30 for the handler to insert; anything else sends 50.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class PhotoWallActivityPostCommentThread extends Thread {
    final PhotoWallActivity activity;

    PhotoWallActivityPostCommentThread(PhotoWallActivity that, ImgItem target, String comment) {
        activity = that;
        item = target;
        content = comment;
    }

    private final ImgItem item;
    private final String content;

    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", activity.uid);
        params.put("wed_id", activity.wedId);
        params.put("pic_wall_id", item.getPic_wall_id());
        params.put("content", content);
        // be_replyed is the uid being replied to, read from replyToUid when the thread runs, not
        // when it is built.
        params.put("be_replyed", activity.replyToUid);
        String jsonString = activity.gson.toJson(params);
        Logger.info(PhotoWallActivity.TAG, "发表评论" + jsonString);
        String result = activity.photoHelper.commentImgWall(jsonString);
        Logger.info(PhotoWallActivity.TAG, "返回评论结果" + result);
        Message mMessage = Message.obtain();
        // A null reply and any type other than "2", such as "0", both end in message 50 with no
        // object.
        if (result == null
                || !CommonUtils.getJsonString(result, "type").equals("2")) {
            mMessage.what = 50;
            activity.handler.sendMessage(mMessage);
        } else {
            ImgCommentItem comment = new ImgCommentItem();
            comment.setComment_nick(AppGlobals.userInfo.get("user_nick"));
            // Time is stored in milliseconds; WallCommentAdapter also accepts 10-digit second values.
            comment.setComment_time(String.valueOf(System.currentTimeMillis()));
            // The local copy takes be_replyed and content from the request rather than from the
            // server reply.
            comment.setBe_replyed(activity.replyToUid);
            comment.setComment_id(CommonUtils.getJsonString(result, "comment_id"));
            comment.setContent(content);
            comment.setComment_uid(UserUtils.getLastLoginId(activity));
            mMessage.obj = comment;
            mMessage.what = 30;
            activity.handler.sendMessage(mMessage);
        }
    }
}
