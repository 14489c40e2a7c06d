/*
 * On click, shows the loading dialog with its processing text and passes the input field's current
 * text to the wall adapter's updateDescription; the dialog is not dismissed here.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.EditText;

import com.prilavia.control.LoadingDialog;

final class CommentSubmitClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;
    private final EditText input;

    CommentSubmitClickListener(PhotoWallActivity that, EditText target) {
        activity = that;
        input = target;
    }

    public final void onClick(View v) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("数据处理中…");
        String text = input.getText().toString();
        activity.wallAdapter.updateDescription(text);
    }
}
