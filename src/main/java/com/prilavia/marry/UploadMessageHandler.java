/*
 * Turns upload thread messages into notifications, broadcasts and toasts for the UploadNotifier,
 * running on its looper's thread. Message 2 updates the progress notification and, when it carries
 * item JSON in obj, broadcasts that item. 11 broadcasts the single upload from the owner's fields,
 * and 12, 200 and 300 show the outcome toast. Each of 11, 12, 200 and 300 ends by calling
 * cancelProgress.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

final class UploadMessageHandler extends Handler {

    UploadMessageHandler(UploadNotifier uploadNotifier) {
        this.owner = uploadNotifier;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                String progress;
                // An arg1 of 0 or below uses fixed text; for example, 66 turns the X in the string
                // resource into 66.
                if (msg.arg1 > 0) {
                    progress = owner.context.getString(R.string.upload_percent_msg).replace(
                            "X", String.valueOf(msg.arg1));
                } else {
                    progress = "正在上传中";
                }

                UploadNotifier.showNotification(owner.context, progress);
                // A progress message without an uploaded item sends no broadcast.
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    Intent intent = new Intent("upload_pic");
                    intent.putExtra("imgItemJsonStr", (String) msg.obj);
                    intent.putExtra("type", "pic");
                    intent.putExtra("show_type", owner.showType);
                    intent.putExtra("handle_flag", owner.handleFlag);
                    intent.putExtra("shareToQQ", owner.shareToQQ);
                    intent.putExtra("shareToWeibo", owner.shareToWeibo);
                    intent.putExtra("shareToWeixin", owner.shareToWeixin);
                    // arg2 carries the share flag for this item, and MultiImageUploadThread sets
                    // it to 1 only for the first image of a batch.
                    intent.putExtra("isShareImg", msg.arg2 == 1);
                    owner.context.sendBroadcast(intent);
                }

                break;

            case 11:
                // Reads owner.content and owner.uploading at handling time, relying on the single
                // upload thread to set them before sending 11.
                Intent intent = new Intent("upload_pic");
                intent.putExtra("imgItemJsonStr", owner.content);
                intent.putExtra("type", "pic");
                intent.putExtra("show_type", owner.showType);
                intent.putExtra("handle_flag", owner.handleFlag);
                intent.putExtra("shareToQQ", owner.shareToQQ);
                intent.putExtra("shareToWeibo", owner.shareToWeibo);
                intent.putExtra("shareToWeixin", owner.shareToWeixin);
                intent.putExtra("isShareImg", owner.uploading);
                owner.context.sendBroadcast(intent);

                Toast.makeText(owner.context, R.string.upload_succ_msg, Toast.LENGTH_SHORT).show();
                owner.cancelProgress();
                break;

            case 12: //12代表上传多张图片的消息
                Toast.makeText(owner.context, R.string.upload_succ_msg, Toast.LENGTH_SHORT).show();
                owner.cancelProgress();
                break;

            case 200:
                Toast.makeText(owner.context, R.string.net_error_msg, Toast.LENGTH_SHORT).show();
                owner.cancelProgress();
                break;

            case 300:
                // 300 covers an empty upload reply from either upload thread.
                Toast.makeText(owner.context, R.string.upload_format_err_label, Toast.LENGTH_SHORT).show();
                owner.cancelProgress();
                break;

            default:
                break;
        }
    }

    final UploadNotifier owner;
}
