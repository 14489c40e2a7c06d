package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * Receives wedding-action results and dismisses the loading dialog for every message. Code 302
 * shows msg.obj's text when present and redraws the list. Codes 300 and 200 show a generic
 * "operation failed" toast.
 */
final class WeddingListHandler extends Handler {
	final WeddingListAdapter adapter;

	WeddingListHandler(WeddingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == 302) {
			if (msg.obj != null)
				Toast.makeText(this.adapter.activity,
						(String) msg.obj, 0).show();
			this.adapter.notifyDataSetChanged();
		} else if ((msg.what == 300) || (msg.what == 200)) {
			Toast.makeText(this.adapter.activity, "操作失败", 0).show();
		}
	}
}
