/*
 * Switches the photo wall into add-comment mode for one item. It shows the edit panel, focuses the
 * comment box with the keyboard, and records in adapter state which item the next comment targets.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.EditText;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;

final class PhotoWallCommentClickListener implements View.OnClickListener {
    private final int position;

    final PhotoWallAdapter adapter;
    private final ImgItem item;

    PhotoWallCommentClickListener(final PhotoWallAdapter adapter, ImgItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.editPanel.setVisibility(View.VISIBLE);
        adapter.fragment.activity.setTitleBarMode(8);
        EditText view = (EditText) adapter.editPanel
                .findViewById(R.id.inputComment);
        CommonUtils.focusAndShowKeyboard(adapter.fragment.getActivity(), view);
        adapter.currentItem = item;
        // The index is one less than the position: position 3 gives editIndex 2, and
        // WedItemHandler adds the comment to items at that index.
        adapter.editIndex = position - 1;
        // 0 表示添加评论
        adapter.replyToUid = "0";
        adapter.resetEditMode();
        view.setHint("请输入评论");
    }
}
