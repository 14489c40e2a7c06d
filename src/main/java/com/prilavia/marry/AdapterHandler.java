/*
 * Runs on the thread that built SelectWedAdapter and turns the results of the exit and unfollow
 * request threads into UI changes. It first closes the loading dialog. Codes 200 and 301 show a
 * failure toast. Code 401 removes the selected wedding and rebuilds the list as the ungrouped
 * item, then joined weddings, then followed ones, and marks the head of each group so its label
 * shows.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.WeddingItem;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;

/**
 * 退出或取消关注结果的handler处理类
 * 
 * 
 */
final class AdapterHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		// Closes the spinner before the switch, so any code, including ones not listed, ends the
		// loading state.
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 200:
			Toast.makeText(adapter.context, R.string.req_failed, Toast.LENGTH_SHORT).show();
			break;
		case 301:
			Toast.makeText(adapter.context, R.string.common_operate_failed, Toast.LENGTH_SHORT).show();
			break;
		case 401:
			// selectedItem was set by OnItemFocusClick before the confirm dialog opened.
			adapter.items.remove(adapter.selectedItem);
			WeddingItem tempSeparateItem = null;
			ArrayList<WeddingItem> hJList = new ArrayList<WeddingItem>();
			ArrayList<WeddingItem> fList = new ArrayList<WeddingItem>();
			for (int i = 0; i < adapter.items.size(); i++) {
				WeddingItem wi = adapter.items.get(i);
				// Items with other whoseWed values are dropped here, and if several have 0, the
				// last one is kept.
				if (wi.whoseWed == 0) {
					tempSeparateItem = wi;
				} else if (wi.whoseWed == 1) {
					hJList.add(wi);
				} else if (wi.whoseWed == 2) {
					fList.add(wi);
				}
			}
			// If the removed wedding was the first joined one, the next joined item becomes the
			// head and gets isFirst, so the group label moves to it.
			if (hJList.size() > 0 && !hJList.get(0).isFirst) {
				hJList.get(0).isFirst = true;
			}
			if (fList.size() > 0 && !fList.get(0).isFirst) {
				fList.get(0).isFirst = true;
			}
			adapter.items.clear();
			if (tempSeparateItem != null) {
				adapter.items.add(tempSeparateItem);
			}
			adapter.items.addAll(hJList);
			adapter.items.addAll(fList);
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, R.string.common_operate_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	SelectWedAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	AdapterHandler(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}
}
