/*
 * Applies load results on the main thread by message code: 106 parses a page and chains 100; 100
 * attaches or refreshes the list and ends the current mode's indicator; 101 and 104 end indicators
 * after an unusable or failed load; 200 shows a retry prompt; 105 shows a no-more-data toast.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prilavia.bean.MsgNotifyItem;

import java.util.ArrayList;

final class MessageFragmentHandler extends Handler {
	final MessageFragment fragment;

	MessageFragmentHandler(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message handleMsg) {
		// Messages arriving after the activity is gone or finishing are dropped.
		if (fragment.getActivity() == null
				|| fragment.getActivity().isFinishing()) {
			return;
		}

		// 106: a page of messages arrived
		if (handleMsg.what == 106) {
			String str = (String) handleMsg.obj;
			ArrayList<MsgNotifyItem> items = fragment.gson.fromJson(str,
					new MessageListTypeToken(fragment).getType());

			// 104: load-more mode
			if (fragment.loadMode == 104) {

				// An empty load-more page posts 105 before 100, so the no-more toast is queued
				// ahead of the normal teardown.
				if (items.size() <= 0) {
					fragment.handler.sendEmptyMessage(105);
				} else {
					fragment.adapter.appendItems(items);
				}
			} else {
				// Any mode other than 104, including the initial 0, replaces the rows.
				fragment.adapter.setItems(items);
			}

			fragment.handler.sendEmptyMessage(100);
			return;
		}

		if (handleMsg.what == 100) {

			// The first delivery only attaches the adapter; the mode-specific teardown below runs
			// from the second delivery on.
			if (fragment.listView.getAdapter() == null) {
				fragment.listView.setAdapter(fragment.adapter);
			} else if (fragment.loadMode == 103) {
				fragment.listView.stopRefresh();
				Toast.makeText(fragment.getActivity(), R.string.refresh_succeed, Toast.LENGTH_SHORT).show();
			} else if (fragment.loadMode == 102) {

				RelativeLayout r1 = (RelativeLayout) fragment.getView()
						.findViewById(R.id.layout_root);
				r1.clearAnimation();
				float height = fragment.getResources().getDimension(
						R.dimen.height_identity_item);

				RelativeLayout r2 = (RelativeLayout) fragment.getView()
						.findViewById(R.id.layout_root);

				// Reverses the reloadWithFooter slide, from one item height back to 0 in 300 ms,
				// after which the footer is removed.
				TranslateAnimation t = new TranslateAnimation(0.0F, 0.0F,
						height, 0.0F);
				t.setDuration(300L);
				t.setFillAfter(true);
				r2.startAnimation(t);
				r1.removeView(fragment.footerView);
			} else if (fragment.loadMode == 104) {
				fragment.listView.stopLoadMore();
			}

			fragment.updateEmptyState();
			// Clearing this lets reloadWithFooter start another load.
			fragment.loading = false;
			return;
		}

		if (handleMsg.what == 200) {
			// loading is not cleared on this path; the retry listener reloads the first page.
			fragment.showStatus(new MessageRetryClickListener(this), fragment.getString(R.string.load_failed));
			return;
		}
		
		if (handleMsg.what == 101) {
			if (fragment.loadMode == 103) {
				fragment.listView.stopRefresh();
			} else if (fragment.loadMode == 102) {

				RelativeLayout r1 = (RelativeLayout) fragment.getView()
						.findViewById(R.id.layout_root);
				r1.clearAnimation();
				float height = fragment.getResources().getDimension(
						R.dimen.height_identity_item);

				RelativeLayout r2 = (RelativeLayout) fragment.getView()
						.findViewById(R.id.layout_root);

				TranslateAnimation t = new TranslateAnimation(0.0F, 0.0F,
						height, 0.0F);
				t.setDuration(300L);
				t.setFillAfter(true);
				r2.startAnimation(t);
				r1.removeView(fragment.footerView);
			} else if (fragment.loadMode == 104) {
				fragment.listView.stopLoadMore();
			}

			// Clearing loading here lets reloadWithFooter run again after a non-"2" response.
			fragment.loading = false;
			return;
		}

		if (handleMsg.what == 104) {
			// Sent by LoadMoreThread for an empty response.
			Toast.makeText(fragment.getActivity(), R.string.refresh_msg_failed, Toast.LENGTH_SHORT).show();
			fragment.listView.stopLoadMore();
			fragment.loading = false;
			return;
		}

		if (handleMsg.what == 105) {
			Toast.makeText(fragment.getActivity(), "暂时没有更多数据啦", Toast.LENGTH_SHORT).show();
		}

	}
}
