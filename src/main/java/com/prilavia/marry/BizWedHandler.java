/*
 * Runs the UI side of the adapter's background work on the Looper it was created on. Worker
 * threads post bare codes: 500 and 800 are follow and unfollow success, 600 a response whose type
 * is not "2", 400 an empty response, and 10 a saved picture. Every handled code dismisses
 * LoadingDialog before showing a toast, and unknown codes are ignored.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;

final class BizWedHandler extends Handler {
    final BizWedAdapter adapter;

    BizWedHandler(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 10: //相机相册保存图片
                LoadingDialog.dismiss();

                Toast.makeText(adapter.context, "已保存到相机相册", Toast.LENGTH_SHORT).show();
                break;

            case 400:
                LoadingDialog.dismiss();
                Toast.makeText(adapter.context, R.string.server_exception, Toast.LENGTH_LONG).show();
                break;

            case 500:
                LoadingDialog.dismiss();
                Toast.makeText(adapter.context, R.string.followed, Toast.LENGTH_LONG).show();

                // Setting is_favorite and calling notifyDataSetChanged makes getView rebind. The
                // header button gets the "1" tag, and photo rows show their favorite and comment
                // icons. The null check covers a null passed to setDetailMap.
                if (adapter.detailMap != null) {
                    adapter.detailMap.put("is_favorite", "1");
                    adapter.notifyDataSetChanged();
                }

                // The broadcast carries adapter.wedItem under "Selected", so any receiver for this
                // action learns which wedding was followed.
                Intent intent = new Intent();
                intent.setAction(AppGlobals.ACTION_BIZ_WED_FAVORITE);
                intent.putExtra("Selected", adapter.wedItem);
                adapter.context.sendBroadcast(intent);
                break;

            case 600:
                LoadingDialog.dismiss();
                Toast.makeText(adapter.context, R.string.action_failed, Toast.LENGTH_LONG).show();
                break;

            case 800:
                LoadingDialog.dismiss();
                Toast.makeText(adapter.context, R.string.followed, Toast.LENGTH_LONG).show();

                // The mirror of case 500: is_favorite becomes "0", so the header tag flips back to
                // follow and the photo rows hide their icons.
                if (adapter.detailMap != null) {
                    adapter.detailMap.put("is_favorite", "0");
                    adapter.notifyDataSetChanged();
                }

                Intent intent1 = new Intent();
                intent1.setAction(AppGlobals.ACTION_BIZ_WED_CANCEL_FAVORITE);
                intent1.putExtra("Selected", adapter.wedItem);
                adapter.context.sendBroadcast(intent1);
                break;

            default:
                break;
        }
    }
}
