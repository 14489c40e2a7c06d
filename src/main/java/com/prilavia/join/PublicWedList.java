/*
 * Lists wedding items in a pull-to-refresh list. onCreate registers a receiver for the join and
 * follow actions, then sets up the adapter and starts the first load. Refresh and pull-end both
 * set listState and start a new WeddingListFetcher. The receiver is unregistered in onDestroy.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.location.LocationClient;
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

public class PublicWedList extends BaseActivity implements PullListener {

	WeddingListAdapter adapter;
	XListView listView;

	MarryApi api;
	String userId;
	String wedId;
	Gson gson = new Gson();
	ArrayList<WeddingItem> weddingItems = new ArrayList<WeddingItem>();

	/**
	 * Message and list-state codes. listState starts at 0 for the first load, becomes pullRefresh
	 * (103) on refresh and pullLoadMore (104) at the list end.
	 */
	private final int msgSuccess = 1;
	private final int msgFailure = 2;
	private final int pullRefresh = 103;
	private final int pullLoadMore = 104;
	private final int pullNoMore = 105;
	int listState = 0;

	private LocationClient locationClient = null;
	/**
	 * Paging markers, kept as strings. A refresh resets both to "0", while a pull-end load leaves
	 * them as they are.
	 */
	String startIndex = "0", endIndex = "0";
	private final int pageSize = 10;

	/**
	 * Receives this activity so it can reach the list, the adapter and the state fields.
	 */
	Handler handler = new PublicWedListHandler(this);

	private BroadcastReceiver receiver = new PublicWedListReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "WeddingList");
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppGlobals.ACTION_TO_JOIN_WED);
		filter.addAction(AppGlobals.ACTION_FOCUS_WED);
		registerReceiver(receiver, filter);

		inflateContent(R.layout.marry_wedding_list);
		setTitle(R.string.str_wedding_list);

		userId = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);
		api = MarryApi.getInstance(this);
		listView = (XListView) findViewById(R.id.wedding_list);
		listView.setPullListener(this);
		adapter = new WeddingListAdapter(this);
		listView.setAdapter(adapter);

		// The status view is refreshed before the first fetch starts.
		refreshStatusView();
		loadWeddings();
	}

	@Override
	public final void onRefresh() {
		// The state, then the reset paging markers, are both set before the fetcher thread starts.
		listState = pullRefresh;
		startIndex = "0";
		endIndex = "0";

		loadWeddings();
	}

	/**
	 * Each call starts a new thread. A refresh during a running load starts a second one and does
	 * not cancel the first.
	 */
	private void loadWeddings() {
		new WeddingListFetcher(this).start();
	}

	@Override
	public final void onPullEnd() {
		listState = pullLoadMore;
		loadWeddings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopped only if a location client was created.
		if (locationClient != null) {
			locationClient.stop();
		}
		// 取消注册广播
		if (receiver != null) {
			// Pairs with registerReceiver in onCreate.
			unregisterReceiver(receiver);
		}
	}

}
