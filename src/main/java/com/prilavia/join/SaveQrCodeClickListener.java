package com.prilavia.join;

import android.graphics.Bitmap;
import android.view.View;

final class ShareBitmapListener implements View.OnClickListener {

	private final Bitmap bitmap;

	final MyFriendInfor activity;

	ShareBitmapListener(MyFriendInfor myfriendinfor, Bitmap bitmap1) {
		activity = myfriendinfor;
		bitmap = bitmap1;
	}

	@Override
	public final void onClick(View view) {
		activity.saveBitmap(activity, bitmap);
		activity.dialog.dismiss();
	}
}
