/*
 * Receives push service callbacks. A successful bind triggers server registration once per bound
 * state, and an unbind clears that state. A clicked notification is routed by its custom JSON to a
 * dialog, a web page or the message list.
 */
package com.prilavia.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.NotifyMsgActivity;
import com.prilavia.setting.WebViewActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {
    
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId) {
        // A failed bind, an earlier successful registration, or no last login id starts nothing.
        // Success in the thread sets the flag that stops later attempts.
        if (errorCode == 0 && !PushBindHelper.isBound(context)) {
            String uid = UserUtils.getLastLoginId(context);
            if (!TextUtils.isEmpty(uid)) {
                (new BindPushThread(this, channelId, userId, uid, context)).start();
            }
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        // The tag callbacks only log the error code and the tag lists; they change no state.
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        
        Logger.debug(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Logger.debug(TAG, responseString);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message 
                + "\" customContentString=" + customContentString;
        Logger.debug("tag_1", messageString);
        
        // Malformed JSON or a missing mykey key throws JSONException, which is caught and printed.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson;
            try {
                customJson = new JSONObject(customContentString);
                String myvalue = customJson.getString("mykey");
            } 
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, 
            String customContent) {
        String notifyString = "消息推送的自定义内容 = " + customContent;
        Logger.debug("tag_1", notifyString);
        
        // Empty custom content opens nothing, and malformed JSON is caught below, so it opens
        // nothing either.
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson;
            try {
                customJson = new JSONObject(customContent);
                // optString returns an empty string for a missing msg_key, which falls through to
                // the message list branch.
                String msgType = customJson.optString("msg_key");
                // Example: msg_key "bind_my_lover", with key2 holding bind_nick, bind_uid and
                // wed_id, opens ShowActivityDialog with extras nick, bind_uid, bind_wed_id and
                // type 2.
                if(msgType.equals("bind_my_lover")) {
                    // key2 holds a nested JSON string, and each field is read from it through
                    // CommonUtils.getJsonString.
                    String msg = customJson.optString("key2");
                    String bindNick = CommonUtils.getJsonString(msg, "bind_nick");
                    String bindUid = CommonUtils.getJsonString(msg, "bind_uid");
                    String bindWedId = CommonUtils.getJsonString(msg, "wed_id");
                    
                    Intent intent = new Intent(context, ShowActivityDialog.class);
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an
                    // activity from a receiver's context, since that context is not an activity.
                    intent.addFlags(0x10000000);
                    intent.putExtra("nick", bindNick);
                    intent.putExtra("bind_uid", bindUid);
                    intent.putExtra("bind_wed_id", bindWedId);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                } else if (msgType.equals("open_url")) {
                    String msg = customJson.optString("key2");
                    String pushUrl = CommonUtils.getJsonString(msg, "url");
                    String pushTitle = CommonUtils.getJsonString(msg, "title");
                    // For open_url, the url and title read from key2 are passed on as show_url and
                    // title.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.addFlags(0x10000000);
                    intent.putExtra("show_url", pushUrl);
                    intent.putExtra("title", pushTitle);
                    context.startActivity(intent);
                } else {
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, NotifyMsgActivity.class);
                    newIntent.addFlags(0x10000000);
                    // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so a NotifyMsgActivity already on
                    // top of its task is reused instead of a second copy being stacked.
                    newIntent.addFlags(0x20000000);
                    context.getApplicationContext().startActivity(newIntent);
                }
            } 
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, 
            List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        
        Logger.debug(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Logger.debug(TAG, responseString);
        // The flag is cleared only on success, which lets the next onBind register again.
        if (errorCode == 0) {
            PushBindHelper.setBound(context, false);
        }
    }
}
