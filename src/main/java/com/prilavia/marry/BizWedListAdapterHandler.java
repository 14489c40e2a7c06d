/*
 * Reports the result of a remove-favourite action on the adapter's thread. Every message closes
 * the loading dialog, 100 and 300 only show a toast, and 200 also drops the selected items.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.control.LoadingDialog;

final class BizWedListAdapterHandler extends Handler {
	final BizWedListAdapter adapter;

	BizWedListAdapterHandler(BizWedListAdapter binder) {
		adapter = binder;
	}

	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 100:
			Toast.makeText(adapter.activity,
					R.string.share_dismissfavorit_failure, Toast.LENGTH_LONG)
					.show();
			break;
		case 200:
			Toast.makeText(adapter.activity,
					R.string.share_dismissfavorit_success, Toast.LENGTH_LONG)
					.show();
			// If every item was selected, the list is left unchanged and only the empty status
			// message is shown.
			if (adapter.items.size() == adapter.selectedItems.size()) {
				((BaseActivity) adapter.activity).showStatusMessage("暂无数据");
			} else {
				adapter.items.removeAll(adapter.selectedItems);
				adapter.selectedItems.clear();
				adapter.clearChecked();
				adapter.notifyDataSetChanged();
			}
			break;
		case 300:
			Toast.makeText(adapter.activity,
					R.string.weddingcar_shopdel_success, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}
}
