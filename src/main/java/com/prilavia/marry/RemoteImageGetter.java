/*
 * Supplies inline images for HTML text by downloading each source URL on the calling thread. It
 * decodes the stream into a Drawable whose height comes from a dimension resource.
 */
package com.prilavia.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.net.URL;

final class RemoteImageGetter implements Html.ImageGetter {

	final BizWedCommentList activity;

	RemoteImageGetter(BizWedCommentList commentList) {
		this.activity = commentList;
	}

	public final Drawable getDrawable(String source) {
		Drawable drawable;
		try {
			drawable = Drawable.createFromStream(
					new URL(source).openStream(), "");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (drawable == null) {
			return null;
		}
		// The image is scaled to the text's height and keeps its aspect ratio.
		int height = (int) this.activity.getResources().getDimension(2131230758);
		// Integer math, for example a 200×100 image with height 40, gives bounds of 200×40/100 =
		// 80 wide and 40 high, with any remainder truncated.
		drawable.setBounds(0, 0,
				drawable.getIntrinsicWidth() * height / drawable
						.getIntrinsicHeight(), height);
		return drawable;
	}
}
