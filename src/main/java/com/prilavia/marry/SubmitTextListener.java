/*
 * On click, shows a loading dialog and hands the editor's current text to the activity's
 * saveDescription. The text is taken as typed, so an empty field is passed as an empty string.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.LoadingDialog;

//提交描述
final class SubmitTextListener implements View.OnClickListener {

    SubmitTextListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onClick(View v) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("数据处理中…");
        String desc = activity.descEdit.getText().toString();
        activity.saveDescription(desc);
    }

    final UserPhotoWallActivity activity;
}
