/*
 * Handles, on the looper of the thread that created it, the codes sent to the photo wall activity:
 * wall loading (10, 20), comment results (30, 40, 50) and the permission check (60 to 90).
 * Whatever the code, unknown ones included, the loading dialog is dismissed after the switch.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.control.LoadingDialog;
import com.prilavia.join.MyFriendInfor;

final class PhotoWallActivityHandler extends Handler {
    final PhotoWallActivity activity;

    PhotoWallActivityHandler(PhotoWallActivity that) {
        activity = that;
    }

    public final void handleMessage(Message msg) {
        Intent mIntent = null;
        switch (msg.what) {
            // 10: PhotoWallActivityLoadThread has stored new wall data in jsonData, so redraw it.
            case 10:
                activity.initViews();
                activity.showPhotoWall();
                activity.removeStatusView();
                break;
            // 20: the wall reply was empty or not a JSON array; the views are still set up, the
            // wall is not drawn and the plus_tuya_normal view is shown.
            case 20:
                activity.initViews();
                activity.removeStatusView();
                Toast.makeText(activity,
                        activity.getResources()
                                .getString(
                                        R.string.toast_photowall_load_fail),
                        Toast.LENGTH_LONG).show();
                activity.findViewById(R.id.plus_tuya_normal)
                        .setVisibility(View.VISIBLE);
                break;
            // 30: msg.obj is the new ImgCommentItem; it is put at index 0 so the newest comment is
            // listed first, and the wall adapter's update counter goes up by one.
            case 30:
                activity.wallAdapter.setUpdateCount(activity.wallAdapter.getUpdateCount() + 1);
                if (activity.emptyText.getVisibility() == View.VISIBLE) {
                    activity.emptyText.setVisibility(View.GONE);
                    activity.commentList.setVisibility(View.VISIBLE);
                }
                ImgCommentItem comment = (ImgCommentItem) msg.obj;
                activity.currentItem.getmImageCommentList().add(0, comment);
                // comment_count is kept as a decimal string, so "4" becomes "5"; Integer.parseInt
                // throws if it holds anything else.
                activity.currentItem
                        .setComment_count((Integer.parseInt(activity.currentItem
                                .getComment_count()) + 1)
                                + "");
                activity.commentAdapter.setComments(activity.currentItem
                        .getmImageCommentList());
                activity.commentAdapter.notifyDataSetChanged();
                // Re-selects the previously selected image once the comment list is redrawn.
                activity.horizontalList.setSelection(activity.selectedPosition);
                break;
            // 40: same view updates as 30, but the count drops by one, "5" to "4", and the comment
            // list is rebound without being changed here.
            case 40:
                activity.wallAdapter.setUpdateCount(activity.wallAdapter.getUpdateCount() + 1);
                if (activity.emptyText.getVisibility() == View.VISIBLE) {
                    activity.emptyText.setVisibility(View.GONE);
                    activity.commentList.setVisibility(View.VISIBLE);
                }
                activity.currentItem
                        .setComment_count((Integer.parseInt(activity.currentItem
                                .getComment_count()) - 1)
                                + "");
                activity.commentAdapter.setComments(activity.currentItem
                        .getmImageCommentList());
                activity.commentAdapter.notifyDataSetChanged();
                activity.horizontalList.setSelection(activity.selectedPosition);
                break;
            // 50: a comment request failed; the status view is removed and a toast shown, leaving
            // the comment data as it was.
            case 50:
                activity.removeStatusView();
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.toast_photowall_comment_operation_fail),
                        Toast.LENGTH_LONG).show();
                break;
            // 60: opens MainActivity with arg1 as show_type and msg.obj as wed_id; msg.obj must be
            // non-null since toString is called on it.
            case 60:
                mIntent = new Intent();
                mIntent.setClass(activity, MainActivity.class);
                mIntent.putExtra("show_type", msg.arg1);
                mIntent.putExtra("wed_id", msg.obj.toString());
                mIntent.putExtra("isFirstActivity", false);
                activity.startActivity(mIntent);
                break;
            // 70 and 90 both show msg.obj, the server's type_msg, as a long toast.
            case 70:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
            // 80: msg.obj is the target user id, handed to the friend profile screen as guest_id.
            case 80:
                mIntent = new Intent(activity, MyFriendInfor.class);
                mIntent.putExtra("guest_id", msg.obj.toString());
                activity.startActivity(mIntent);
                break;
            case 90:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                break;
        }
        LoadingDialog.dismiss();
    }
}
