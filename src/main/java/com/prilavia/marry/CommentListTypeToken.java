/*
 * Gives Gson the generic type ArrayList<BizWedCommentItem>, so LoadCommentsThread can parse the
 * comment-list JSON into typed items.
 */
package com.prilavia.marry;

import com.prilavia.bean.BizWedCommentItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CommentListTypeToken extends TypeToken<ArrayList<BizWedCommentItem>> {
	final LoadCommentsThread loadThread;

	CommentListTypeToken(LoadCommentsThread binder) {
		this.loadThread=binder;
	}
}
