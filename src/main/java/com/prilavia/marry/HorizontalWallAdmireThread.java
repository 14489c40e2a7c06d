/*
 * Worker thread that sends one like request for a photo and applies the reply. It holds the
 * adapter's lock for the whole request, so two such threads on the same adapter run strictly one
 * after another. The reply's type and state decide the new count, which is written to the item and
 * shown through AdmireUiUpdater. A message code sent to the adapter's handler reports the outcome.
 */
package com.prilavia.marry;

import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class HorizontalWallAdmireThread extends Thread {
	final HorizontalWallAdmireClickListener owner;
	private final TextView countView;
	private final ImgItem imgItem;
	private final LinearLayout layoutView;
	private final int position;

	HorizontalWallAdmireThread(HorizontalWallAdmireClickListener listener, ImgItem image,
			TextView countViews, LinearLayout layout, int imageIndex) {
		this.owner = listener;
		this.imgItem = image;
		this.countView = countViews;
		this.layoutView = layout;
		this.position = imageIndex;
	}

	@Override
	public final void run() {
		synchronized (this.owner.activity) {
			String admireJson = this.owner.activity.gson
					.toJson(HorizontalWallAdapter.buildPicWallParams(this.owner.activity,
							this.imgItem.getPic_wall_id()));
			Logger.info(this.owner.activity.TAG, "点赞_JsonStr=" + admireJson);
			String admireResult = this.owner.activity.photoApi
					.admireImgWall(admireJson);
			Logger.info(this.owner.activity.TAG, "点赞_Result=" + admireResult);
			boolean selected = false;
			this.owner.imgItem = this.imgItem;
			Message message = Message.obtain();
			// Only a reply whose "type" is "2" changes the item or the cell; any other type just
			// sends code 40.
			if (CommonUtils.getJsonString(admireResult, "type").equals("2")) {
				String admire_count = "0";
				// State "1" raises the count by one and marks the cell liked, so "5" becomes "6",
				// with code 10. State "2" lowers it by one without the liked mark, so "5" becomes
				// "4", with code 20. Integer.parseInt throws if the stored count is not a number.
				if (CommonUtils.getJsonString(admireResult, "state").equals(
						"1")) {
					admire_count = new StringBuilder(String.valueOf(Integer
							.parseInt(this.imgItem.getAdmire_count()) + 1))
							.toString();
					selected = true;
					message.what = 10;
				} else if (CommonUtils.getJsonString(admireResult, "state")
						.equals("2")) {
					admire_count = new StringBuilder(String.valueOf(Integer
							.parseInt(this.imgItem.getAdmire_count()) - 1))
							.toString();
					message.what = 20;
				} else {
					message.what = 40;
				}
				// The views and the list are changed only on the UI thread. The item is updated on
				// this thread while the lock is held.
				this.owner.activity.activity
						.runOnUiThread(new AdmireUiUpdater(this.owner.activity,
								this.countView, admire_count, this.layoutView,
								selected));
				this.imgItem.setAdmire_count(admire_count);
				// The list slot is replaced on the UI thread with the same item object, after its
				// count has been set above.
				this.owner.activity.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						owner.activity.items.set(position, imgItem);
					}
				});
				this.owner.activity.handler.sendMessage(message);
			} else {
				message.what = 40;
				this.owner.activity.handler.sendMessage(message);
			}
		}
	}
}
