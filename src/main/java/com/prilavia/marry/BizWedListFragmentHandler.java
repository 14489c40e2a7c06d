/*
 * Applies load results and favorite changes to `BizWedListFragment` on the handler's thread. The
 * codes are 100 for network failure, 300 for nothing to show, 400 for load-more failure and 200
 * for success. Messages are dropped once the host activity is gone. Before handling the code, it
 * stops the pull indicator matching `loadMode`, dismisses the loading dialog and clears any status
 * view, so only the new outcome stays visible.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class BizWedListFragmentHandler extends Handler {
	
	final BizWedListFragment fragment;

	BizWedListFragmentHandler(BizWedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		// Mode 20 stops the footer spinner and mode 10 stops the header spinner; mode 0 stops
		// neither.
		if (fragment.loadMode == 20) {
			fragment.listView.stopLoadMore();
		} else if (fragment.loadMode == 10) {
			fragment.listView.stopRefresh();
		}
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			LoadingDialog.dismiss();
		}
		fragment.removeStatusView();

		switch (msg.what) {
		
		// 网络错误
		case 100: {
			Toast.makeText(fragment.getActivity(), R.string.tip_network, Toast.LENGTH_LONG).show();
			fragment.showStatusMessage(fragment.getResources().getString(R.string.tip_network_error));
			break;
		}

		// 加载错误
		case 300: {
			// The retry button text depends on the selected type: a general label, a dress label
			// or a site label.
			String retrybutton = fragment.getResources().getString(R.string.biz_wed_view_old);
			if (fragment.weddingType == "dress") {
				retrybutton = fragment.getResources().getString(R.string.biz_wed_view_old_dress);
			} else if (fragment.weddingType == "site") {
				retrybutton = fragment.getResources().getString(R.string.biz_wed_view_old_site);
			}
			fragment.showStatusWithTitle(new LatestBizWedClickListener(this),fragment.getResources().getString(R.string.biz_wed_see_popular_biz_wed),retrybutton);
			break;
		}
		
		// 加载更多错误
		case 400: {
			Toast.makeText(fragment.getActivity(), R.string.tip_load_more_error,Toast.LENGTH_LONG).show();
			// After a failed load-more, further pulls are disabled until a refresh or type change
			// turns them back on.
			fragment.listView.setPullLoadEnable(false);
			break;
		}

		// 加载成功
		case 200: {
			
			fragment.adapter.setItems(fragment.weds);
			// The adapter is attached here on the first success, because `onViewCreated` only sets
			// the pull listener.
			if (fragment.listView != null && fragment.listView.getAdapter() == null) {
				fragment.listView.setAdapter(fragment.adapter);
			}
			fragment.adapter.notifyDataSetChanged();
			// A null `obj` means more pages may exist; `false` disables load-more.
			if (msg.obj != null) {
				// msg.obj表示还能否再次加载
				boolean canLoadMore = (Boolean) msg.obj;
				if (!canLoadMore) {
					fragment.listView.setPullLoadEnable(false);
				}
			}
			break;
		}

		}

	}
}
