/*
 * Watches the SMS content provider while a phone invite (pendingRequest 13) is pending. Once a
 * message to inviteAddress appears, it starts BindMyLoverSmsThread to commit the invite. That
 * thread sets pendingRequest to 14 and clears inviteAddress, so later changes no longer match.
 */
package com.prilavia.personalInfo;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.prilavia.commons.Logger;

final class BindMyLoverSmsObserver extends ContentObserver {
	private Context context;
	final BindMyLover lover;
	public BindMyLoverSmsObserver(BindMyLover lover,Context context, Handler handler) {
		super(handler);
		this.lover = lover;
		this.context = context;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (lover.pendingRequest == 13 && lover.inviteAddress != null) {
			Uri CONTENT_URI = Uri.parse("content://sms");
			String[] projection = new String[]{"address","body"};
			String sql = "address = ?";
			String[] selectionArgs = new String[]{lover.inviteAddress};
			// The query filters by exact address and sorts by _id descending with limit 1, so at
			// most the newest message to that address is read.
			Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, sql , selectionArgs , "_id desc limit 1");
			if (cursor != null && cursor.getCount() > 0) {
	              while (cursor.moveToNext()) {
	            	  String address = cursor.getString(0);
	            	  if (address.contains(lover.inviteAddress)) {
				            Logger.error("tag_3", "发出去了  = " + cursor.getString(1));
				            new BindMyLoverSmsThread(this).start();
					}
	              }
	              cursor.close();
	        }
		}
	}
}
