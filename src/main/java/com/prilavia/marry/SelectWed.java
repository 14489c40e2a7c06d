/*
 * Shows the signed-in user's weddings in a list. onCreate finishes when there is no network and
 * sends logged-out users to GuidePage. Otherwise it inflates the page, registers a receiver for
 * four wedding actions, and starts a WeddingLoader whose results go to weddingHandler.
 * reloadWeddings empties weddings and refetches on WeddingListThread, while showWeddings pushes
 * the list into the adapter. Leaving by back takes two presses.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.prilavia.enter.GuidePage;
import com.prilavia.network.WeddingLoader;
import com.prilavia.utils.ActivityTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SelectWed extends BaseActivity {
	SelectWedAdapter weddingAdapter = null;
	private int backPressCount = 0;

	static void reloadWeddings(SelectWed wed) {
		// The list is emptied before the thread starts, so the fetch fills it from scratch.
		wed.weddings.clear();
		new WeddingListThread(wed).start();
	}

	static void showWeddings(SelectWed wed) {
		wed.weddingAdapter.setItems(wed.weddings);
		wed.weddingAdapter.notifyDataSetChanged();
	}

	// The first back press only shows a hint; the second one leaves
	@Override
	public void onBackPressed() {
		// The count is reset in onResume, so two presses are needed each time the page comes back
		// into view.
		backPressCount ++;
		if(backPressCount == 2){
			super.onBackPressed();
		}else{
			Toast.makeText(this, 2131361944, Toast.LENGTH_SHORT).show();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tracker is created before super.onCreate.
		new ActivityTracker(this);
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "SelectWed");
		// When this returns early the receiver is never registered, which is why onDestroy
		// unregisters only while networkConnected holds.
		if(!networkConnected){
			finish();
			return;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppGlobals.ACTION_TO_JOIN_WED);
		intentFilter.addAction(AppGlobals.ACTION_FOCUS_WED);
		intentFilter.addAction(AppGlobals.ACTION_DELETE_JOINED_WED);
		intentFilter.addAction(AppGlobals.ACTION_CANCEL_FOCUS_WED);
		registerReceiver(refreshReceiver, intentFilter);
		boolean status = UserUtils.isLoginOut(this);
		userId = UserUtils.getLastLoginId(this);
		// A logged-out state or no stored login id both lead to GuidePage with CLEAR_TOP, and this
		// page finishes.
		if (status || TextUtils.isEmpty(userId)) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, GuidePage.class);
			startActivity(intent);
			finish();
			return;
		}
		inflateContent(R.layout.focus_wed_page_lay);
		setTitle(R.string.title_my_wed);
		weddingLoader = new WeddingListLoader(this);
		weddingLoader.setHandler(weddingHandler);
		weddingList = (ListView) findViewById(R.id.focus_wed_listview);
		weddingAdapter = new SelectWedAdapter(this);
		hideBackButton();
		showMenuButton(R.drawable.focuswed_setting, new WedUserSettingClickListener(this));
		refreshStatusView();
		// The WeddingLoader and the WeddingListLoader report to the same weddingHandler.
		dataRequest = new WeddingLoader(this);
		dataRequest.start2(weddingHandler);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(refreshReceiver != null && networkConnected){
			unregisterReceiver(refreshReceiver);
		}
		if(dataRequest != null){
			// The running request is stopped so it cannot report after the page is gone.
			dataRequest.stop();
		}
	}
	private BroadcastReceiver refreshReceiver = new SelectWedReceiver(this);
	WeddingListLoader weddingLoader;
	private WeddingLoader dataRequest;
	ListView weddingList;
	String userId;
	private final int requestSelect = 22;
	private final int requestEdit = 23;
	private SessionManager sessionManager = SessionManager.getInstance();
	Handler weddingHandler = new SelectWedHandler(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the page restarts the two-press count.
		backPressCount = 0;
	}
	ArrayList<WeddingItem> weddings = new ArrayList<WeddingItem>();

}
