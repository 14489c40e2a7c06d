package com.prilavia.marry;

import android.view.View;
import android.widget.AdapterView;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.CommonUtils;

final class WallCommentItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoWallActivity activity;

    WallCommentItemClickListener(PhotoWallActivity that) {
        activity = that;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        CommonUtils.focusAndShowKeyboard(activity, activity.commentInput); // 调出键盘
        // Tapping a comment makes the next post a reply: replyToUid becomes that comment's
        // author uid.
        activity.replyToUid = ((ImgCommentItem) activity.commentAdapter
                .getComments().get(position)).getComment_uid();
        // The hint names the author being replied to.
        activity.commentInput.setHint("回复 "
                + ((ImgCommentItem) activity.commentAdapter.getComments().get(
                        position)).getComment_nick() + "：");// 要回复的内容
    }
}
