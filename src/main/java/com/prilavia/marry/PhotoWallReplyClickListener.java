/*
 * Opens the shared reply editor for a tapped comment. It records on the adapter which image, row
 * and commenter the reply targets. HideReplyClickListener closes the editor again.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.EditText;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;

final class PhotoWallReplyClickListener implements View.OnClickListener {
    final PhotoWallAdapter owner;
    private final ImgCommentItem comment;
    private final ImgItem item;
    private final int position;

    PhotoWallReplyClickListener(PhotoWallAdapter owner, ImgItem item, int position, ImgCommentItem comment) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // A click while the panel is already visible is ignored, so an open reply keeps its
        // current target.
        if (this.owner.editPanel.getVisibility() != View.VISIBLE) {
            // Passes 8 to the activity's secondary view; HideReplyClickListener passes 0 when it
            // closes the panel.
            this.owner.fragment.activity.setSecondaryVisibility(8);
            this.owner.editPanel.setVisibility(View.VISIBLE);
            EditText editText = (EditText)this.owner.editPanel.findViewById(R.id.inputComment);
            CommonUtils.focusAndShowKeyboard(this.owner.fragment.getActivity(), editText);
            this.owner.currentItem = this.item;
            // The stored index is one less than the row position; for example, position 3 stores
            // 2.
            this.owner.editIndex = this.position - 1;
            // The comment's uid is kept in replyToUid for use when the reply is sent.
            this.owner.replyToUid = this.comment.getComment_uid();
            editText.setHint("回复 " + this.comment.getComment_nick() + "：");
            // resetEditMode runs last, after the target item, index, uid and hint are all set.
            this.owner.resetEditMode();
        }

    }
}
