package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilavia.commons.ShowActivityDialog;

import java.util.HashMap;

/**
 * Dispatches results for the wedding selection screen by message code. Codes with no branch are
 * ignored, and nothing runs once the activity is finishing.
 */
final class SelectWedHandler extends Handler {
	final SelectWed activity;

	SelectWedHandler(SelectWed selectWed) {
		this.activity = selectWed;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages can arrive after finish() has been called; this check keeps them from touching
		// views or starting screens.
		if (!this.activity.isFinishing()) {
			if (message.what == 400) {
				this.activity.finish();
			} else if (message.what == 23) {
				// Code 23 attaches the adapter only on first use, so later reloads keep the same
				// adapter, and then removes the status view.
				if (this.activity.weddingList.getAdapter() == null) {
					this.activity.weddingList
							.setAdapter(this.activity.weddingAdapter);
				}
				this.activity.removeStatusView();
			} else if (message.what == 200) {
				this.activity.showStatus(new SelectWedRetryClickListener(this),
						this.activity.getString(2131361807));
			} else if (message.what == 22) {
				this.activity.weddingLoader.showPasswordDialog();
			} else if (message.what == 302) {
				SelectWed.showWeddings(this.activity);
			} else if (message.what == 2) {
				HashMap<String, String> bindInfo = this.activity.weddingLoader
						.parseBindInfo((String) message.obj);
				// Code 2 opens a type 2 dialog only when parsing message.obj as a string gives a
				// map with "bind_wed_id". Otherwise nothing happens.
				if (bindInfo != null && bindInfo.containsKey("bind_wed_id")) {
					Intent intent = new Intent(this.activity,
							ShowActivityDialog.class);
					intent.putExtra("nick", bindInfo.get("bind_nick"));
					intent.putExtra("bind_uid", bindInfo.get("bind_uid"));
					intent.putExtra("bind_wed_id", bindInfo.get("bind_wed_id"));
					intent.putExtra("type", 2);
					this.activity.startActivity(intent);
				}
			} else if (message.what == 1008) {
				SelectWed.reloadWeddings(this.activity);
			}
		}
	}
}
