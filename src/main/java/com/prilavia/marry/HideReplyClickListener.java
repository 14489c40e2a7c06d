/*
 * Hides the keyboard for the comment input, sets the adapter's edit panel to GONE and calls
 * setSecondaryVisibility(0) on the activity.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.EditText;

import com.prilavia.commons.CommonUtils;

/**
 * Closes the reply editor. This undoes what PhotoWallReplyClickListener opens.
 */
final class HideReplyClickListener implements View.OnClickListener {
    final PhotoWallAdapter owner;

    HideReplyClickListener(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = (EditText)this.owner.editPanel.findViewById(R.id.inputComment);
        CommonUtils.hideKeyboard(this.owner.fragment.getActivity(), editText);
        this.owner.editPanel.setVisibility(View.GONE);
        // This reverses PhotoWallReplyClickListener, which passes 8 when it opens the panel.
        this.owner.fragment.activity.setSecondaryVisibility(0);
    }
}
