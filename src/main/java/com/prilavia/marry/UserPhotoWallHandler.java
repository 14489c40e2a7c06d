package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class UserPhotoWallHandler extends Handler {

    UserPhotoWallHandler(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Codes: 10 is wall data loaded, 20 is fetch failed, 40 is description save failed, 50 is
        // description saved. The loading status view goes first, so the failure message of 20
        // stays.
        activity.removeStatusView();
        switch(message.what) {
            case 10:
                activity.showPhotoWall();
                break;

            case 20:
                activity.showStatusMessage(activity.getResources().getString(2131361946));
                break;

            case 40:
                Toast.makeText(activity, 2131361924, 0).show();
                break;

            case 50:
                // 8 is View.GONE. changeCount is bumped to record the local edit, and the edit box
                // is cleared for the next item.
                activity.descPanel.setVisibility(8);
                activity.descriptionItem.setTxt(activity.descEdit.getText().toString());
                activity.photoAdapter.notifyDataSetChanged();
                activity.photoAdapter.setChangeCount(activity.photoAdapter.getChangeCount() + 1);
                activity.descEdit.setText("");
                break;

            default:
                break;
        }

        // Runs for every message, unknown codes included, so the loading dialog is always
        // dismissed.
        LoadingDialog.dismiss();
    }

    final UserPhotoWallActivity activity;
}
