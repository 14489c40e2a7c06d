/*
 * Handler on the photo editing screen that reacts to messages from its worker threads and timer
 * task. It always dismisses the loading dialog first.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilavia.control.LoadingDialog;
import com.prilavia.utils.crop.CropImage;

final class PrettifyHandler extends Handler {
	final PrettifyActivity activity;

	PrettifyHandler(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		LoadingDialog.dismiss();
		if (message.what == 0) {
			// Code 0 comes after RefreshThread has replaced picPath with the compressed file,
			// which is loaded here.
			this.activity.bitmapView.loadImageFile(this.activity.picPath);
		} else if (message.what == 1) {
			Intent cropIntent = new Intent(this.activity, CropImage.class);
			// arg1 1 is set by SaveMessageThread. The overlays and current bitmap are dropped and
			// the saved file is reloaded before the crop screen opens with request code 1.
			if (message.arg1 == 1) {
				this.activity.bitmapView.overlays.clear();
				this.activity.bitmapView.clearBitmap();
				this.activity.bitmapView.loadImageFile(this.activity.picPath);
			} else {
				int i = message.arg1;
			}
			this.activity.startActivityForResult(cropIntent, 1);
		} else if (message.what != 2) {
		} else {
			if (this.activity.animatedViews != null
					&& this.activity.animatedViews.length > 0) {
				GradientDrawable drawable = new GradientDrawable();
				// Code 2 comes from ColorFadeTask. One drawable is shared by every animated view.
				// It uses textPadding as stroke width, the faded savedState colour, textSize as
				// dash length and offset as dash gap.
				drawable.setStroke(this.activity.textPadding,
						this.activity.savedState, this.activity.textSize,
						this.activity.offset);
				drawable.setColor(this.activity.getResources().getColor(
						2131165184));
				for (View view : this.activity.animatedViews) {
					view.setBackgroundDrawable(drawable);
				}
			}
		}
	}
}
