/*
 * Reads the shared edit panel's input, sends it through the adapter according to editMode, then
 * closes the panel and the keyboard; empty input only shows a toast and leaves the panel open.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;

	/**
	 * Submit button of the shared edit panel. MODE_COMMENT posts a comment, MODE_EDIT_DESC updates a
	 * description, and any other mode does nothing.
	 */
	final class CommentInputClickListener implements View.OnClickListener {
		final PhotoWallAdapter owner;

		CommentInputClickListener(PhotoWallAdapter owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			EditText commentEditText = (EditText) owner.editPanel
					.findViewById(R.id.inputComment);
			String content = commentEditText.getText().toString();
			// Both branches close the same way: hide the panel, show the activity's secondary area
			// again, clear the text so the next opening starts empty, and hide the keyboard.
			if (owner.editMode == owner.MODE_COMMENT) {
				if (!TextUtils.isEmpty(content)) {
					owner.sendComment(content);
					owner.editPanel.setVisibility(View.GONE);

					// KeyboardView.VISIBLE is the VISIBLE constant that KeyboardView inherits from
					// View.
					owner.fragment.activity.setSecondaryVisibility(android.inputmethodservice.KeyboardView.VISIBLE);

					commentEditText.setText("");
					CommonUtils.hideKeyboard(owner.fragment.getActivity(),
							commentEditText);
				} else {
					Toast.makeText(owner.fragment.getActivity(), "评论不能为空！",
							Toast.LENGTH_SHORT).show();
				}
			} else if (owner.editMode == owner.MODE_EDIT_DESC) {
				if (!TextUtils.isEmpty(content)) {
					owner.updateDescription(content);
					owner.editPanel.setVisibility(View.GONE);

					owner.fragment.activity.setSecondaryVisibility(android.inputmethodservice.KeyboardView.VISIBLE);

					commentEditText.setText("");
					CommonUtils.hideKeyboard(owner.fragment.getActivity(),
							commentEditText);
				} else {
					Toast.makeText(owner.fragment.getActivity(), "描述不能为空！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
