package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * Dismisses the loading dialog on every message.
 */
final class WeddingListHandler extends Handler {
	final WeddingListAdapter adapter;

	WeddingListHandler(WeddingListAdapter paramWeddingListAdapter) {
		this.adapter = paramWeddingListAdapter;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		LoadingDialog.dismiss();
		// 302 shows the optional text in obj and refreshes the list. 300 and 200 show a generic
		// failure toast. Other codes only dismiss the dialog.
		if (paramMessage.what == 302) {
			if (paramMessage.obj != null)
				Toast.makeText(this.adapter.activity,
						(String) paramMessage.obj, 0).show();
			this.adapter.notifyDataSetChanged();
		} else if ((paramMessage.what == 300) || (paramMessage.what == 200)) {
			Toast.makeText(this.adapter.activity, "操作失败", 0).show();
		}
	}
}
