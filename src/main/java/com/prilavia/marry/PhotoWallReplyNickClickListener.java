/*
 * Click handler on a reply's target nick: it logs the UserWedClickNick event, then asks the
 * adapter to open the wall of the replied-to user, passing the logged-in user id first.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

	final class PhotoWallReplyNickClickListener implements View.OnClickListener {
		private final ImgCommentItem comment;
		final PhotoWallAdapter owner;

		PhotoWallReplyNickClickListener(PhotoWallAdapter owner, ImgCommentItem comment) {
			this.owner = owner;
			this.comment = comment;
		}

		@Override
		public final void onClick(View v) {
			MobclickAgent.onEvent(owner.fragment.getActivity(), "UserWedClickNick");
			owner.openUserWall(UserUtils.getLastLoginId(owner.fragment.getActivity()),
					comment.getBe_replyed());
		}
	};
