/*
 * Shows one of three lists picked by the "which_kind_list" extra: applicants (0), people following
 * the user (1) or friends (2, the default). Kinds 0 and 1 start a load thread that is given this
 * activity. Kind 2 parses a JSON array passed in "WedFriendsStr", fills a FriendListAdapter and
 * posts a status code to the handler: 20 when there are items, 30 when the array is empty, 10 on a
 * parse error. When the screen closes, the item count of the adapter for the current kind goes
 * back to the caller with result code 1100.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonListActivity extends BaseActivity {
	ListView listView;
	Gson gson;
	MarryApi helper;
	/**
	 * Kind 0 counts applyAdapter and every other kind counts friendAdapter. If that adapter was
	 * never created, as with an empty kind-2 array, the count stays 0.
	 */
	public void finish() {
		Intent intent = new Intent();
		int count = 0;
		if (listKind==0) {
			if (applyAdapter!=null) {
				count = applyAdapter.getCount();
			}
		}
		else {
			if (friendAdapter!=null) {
				count = friendAdapter.getCount();
			}
		}
		intent.putExtra("my_be_focused_num", count);
		this.setResult(1100, intent);
		super.finish();
	}
	
	FriendListAdapter friendAdapter;
	WedFriendAdapter applyAdapter;
	String userId;
	String sessionId;
	int listKind = 2;
	static final String TAG = CommonListActivity.class.getSimpleName();
	
	ArrayList<WedFriendItem> wedFriends = new ArrayList<WedFriendItem>();
	
	/**
	 * The handler keeps a reference to this activity, and it receives the status codes posted by
	 * onCreate.
	 */
	Handler handler = new CommonListHandler(this);

	// Shows the empty-list hint that matches the current list kind
	static void showEmptyListTip(CommonListActivity activity) {
		if (activity.listKind==0) {
			activity.showStatusMessage("暂时没有申请加入的亲友");
		}
		else if (activity.listKind==1) {
			activity.showStatusMessage("暂时没有粉丝");
		}
		else if (activity.listKind==2) {
			activity.showStatusMessage("暂时没有亲友");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_common_list);
		refreshStatusView();
		userId = UserUtils.getLastLoginId(this);
		sessionId= UserUtils.getWeddingId(this);
		gson = new Gson();
		helper = new MarryApi(this);
		// listKind already holds 2, so a missing extra gives the friends list. Any value other
		// than 0, 1 or 2 sets no title and loads nothing.
		listKind = getIntent().getIntExtra("which_kind_list", listKind);
		listView = (ListView) findViewById(R.id.list_view_list_activity);
		if (listKind==0) {   //申请成员列表
			setTitle(R.string.activity_wed_apply_title);
			CommonListApplicantsLoadThread wfLoadThread = new CommonListApplicantsLoadThread(this); 
			wfLoadThread.start();
		}
		else if (listKind==1) { //关注我的人列表
			setTitle(R.string.activity_wed_fansof_title);
			CommonListFollowersLoadThread wfLoadThread = new CommonListFollowersLoadThread(this); 
			wfLoadThread.start();
		}
		else if (listKind==2) { //婚友列表
			setTitle(R.string.activity_wed_fans_title);
			String wedFriendsLoaded = getIntent().getStringExtra("WedFriendsStr");
			try {
				// The string is parsed twice, first here only to count the entries and then by
				// Gson into WedFriendItem objects through the type token.
				JSONArray  json = new JSONArray(wedFriendsLoaded);
				int length = json.length();
				if (length > 0 && !TextUtils.isEmpty(wedFriendsLoaded)) {
					wedFriends = gson.fromJson(wedFriendsLoaded, new CommonListTypeToken(this).getType());
					friendAdapter = new FriendListAdapter(this);
					// The 2 passed with the friends is the current list kind.
					friendAdapter.setFriends(wedFriends,2);
					listView.setAdapter(friendAdapter);
					handler.sendEmptyMessage(20);
				}
				else if (length==0)
					handler.sendEmptyMessage(30);
				else
					handler.sendEmptyMessage(10);
			} catch (JSONException e) {
				// A malformed string or any other JSONException ends up as status code 10, the
				// same as the fallback branch above.
				handler.sendEmptyMessage(10);
				e.printStackTrace();
			}
		}
	}
}
