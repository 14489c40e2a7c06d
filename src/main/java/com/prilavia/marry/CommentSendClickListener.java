/*
 * Sends the text typed in the activity's commentInput as a comment on the image this listener was
 * built for, reaching the activity through its CommentInputAnimationListener parent.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;

final class CommentSendClickListener implements View.OnClickListener {
    final CommentInputAnimationListener parent;
    CommentSendClickListener(CommentInputAnimationListener that, ImgItem target) {
        parent = that;
        item = target;
    }

    private final ImgItem item;

    public final void onClick(View v) {
        // TextUtils.isEmpty only rejects a zero-length string, so input of just spaces is still
        // submitted.
        if (TextUtils.isEmpty(parent.activity.commentInput.getText()
                .toString())) {
            Toast.makeText(parent.activity, "评论不能为空！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        parent.activity.submitComment(
                parent.activity.commentInput.getText().toString(), this.item);
        CommonUtils.hideKeyboard(parent.activity,
                parent.activity.commentInput);
        // Cleared only after submitComment has been handed the text.
        parent.activity.commentInput.setText("");
    }
}
