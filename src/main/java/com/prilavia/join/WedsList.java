/*
 * Shows wedding search results for the wed_name extra in a pull-to-refresh list. onCreate
 * registers a receiver for join, follow, delete and cancel-follow actions, then starts the first
 * WedsListLoadThread. Refresh and pull-end set listState and start another load. The receiver
 * keeps list items in step through updateWeddingItem.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.prilavia.view.PullListener;
import com.prilavia.view.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WedsList extends BaseActivity implements PullListener {

	XListView listView;
	WeddingListAdapter adapter;
	MarryApi api;
	Gson gson = new Gson();

	/**
	 * pageMarker starts as "-1" for the first search, and onRefresh sets it to "0". searchWedName
	 * comes from the intent.
	 */
	String userId, pageMarker = "-1", searchWedName;

	ArrayList<WeddingItem> weddingItems = new ArrayList<WeddingItem>();

	/**
	 * listState holds 0 before any pull, 10 on refresh and 20 on load-more. isFirstLoad stays true
	 * until clearFirstLoad is called.
	 */
	private final int pullRefresh = 10;
	private final int pullLoadMore = 20;
	private final int pullNoMore = 30;
	private final int pullFailed = 40;
	int listState = 0;
	boolean isFirstLoad = true;

	Handler handler = new WedsListHandler(this);

	private BroadcastReceiver receiver = new WedItemReceiver(this);

	// 同步列表中同一婚礼的加入和关注状态
	void updateWeddingItem(WeddingItem item) {
		for (int i = 0; i < weddingItems.size(); i++) {
			// Matches on wed_id and updates only the first match. The adapter is notified even
			// when nothing matched.
			if (weddingItems.get(i).getWed_id().equals(item.getWed_id())) {
				weddingItems.get(i).setJoinState(item.getJoinState());
				weddingItems.get(i).setFocusState(item.getFocusState());
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	void setRefreshState() {
		listState = pullRefresh;
	}

	void clearFirstLoad() {
		isFirstLoad = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "WeddingList");
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppGlobals.ACTION_TO_JOIN_WED);
		filter.addAction(AppGlobals.ACTION_FOCUS_WED);
		filter.addAction(AppGlobals.ACTION_DELETE_JOINED_WED);
		filter.addAction(AppGlobals.ACTION_CANCEL_FOCUS_WED);
		// Registers four actions and is unregistered in onDestroy.
		registerReceiver(receiver, filter);

		inflateContent(R.layout.marry_wedding_list);
		setTitle(R.string.str_wedding_list);

		userId = UserUtils.getLastLoginId(this);
		searchWedName = getIntent().getStringExtra("wed_name");

		api = MarryApi.getInstance(this);
		listView = (XListView) findViewById(R.id.wedding_list);
		listView.setPullListener(this);
		adapter = new WeddingListAdapter(this);
		listView.setAdapter(adapter);

		refreshStatusView();
		setStatusText("正在搜索婚礼……");
		loadWeddings();
	}

	@Override
	public final void onRefresh() {
		// Re-enables load-more, which may have been turned off after an earlier load, before
		// resetting the paging state.
		listView.setPullLoadEnable(true);
		listState = pullRefresh;
		pageMarker = "0";

		loadWeddings();
	}

	final void loadWeddings() {
		// Every call starts a new thread, and a running load is not cancelled.
		new WedsListLoadThread(this).start();
	}

	@Override
	public final void onPullEnd() {
		listState = pullLoadMore;
		loadWeddings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消注册广播
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

}
