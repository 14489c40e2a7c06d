/*
 * Lists guests passed in as JSON through SmsRemindAdapter, which is given this activity. onCreate
 * parses the GuestListJson extra into guests and sizes checkedFlags to match. onPause copies a
 * non-empty selectedGuests into AppGlobals.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.GuestPhoneItem;
import com.prilavia.commons.AppGlobals;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SmsRemindList extends BaseActivity {

	private Gson gson = new Gson();
	public static final String TAG = SmsRemindList.class.getSimpleName();
	ArrayList<GuestPhoneItem> guests = new ArrayList<GuestPhoneItem>();
	ArrayList<GuestPhoneItem> selectedGuests = new ArrayList<GuestPhoneItem>();
	/**
	 * One flag per guest. It is created only when the list is non-empty and stays null otherwise.
	 */
	boolean[] checkedFlags;
	private ListView listView;
	private View emptyView;
	private SmsRemindAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.layout_sms_remind_list);
		setTitle(R.string.sms_msg_list);
		listView = (ListView) findViewById(R.id.guest_list);
		adapter = new SmsRemindAdapter(this, SmsRemindList.this);
		listView.setVisibility(View.GONE);
		emptyView = findViewById(R.id.txt_hint);
		emptyView.setVisibility(View.VISIBLE);
		// replaceAll rewrites every occurrence of the text phone before parsing, including
		// occurrences inside values. For example, a key phone becomes phoneNum.
		String json = getIntent().getStringExtra("GuestListJson").replaceAll(
				"phone", "phoneNum");
		if (!TextUtils.isEmpty(json)) {
			guests = gson.fromJson(json, new GuestPhoneListTypeToken(this)
					.getType());
		}
		// An empty string leaves guests as the empty list from the field initializer, which leads
		// to the else branch.
		if (guests.size() > 0) {
			checkedFlags = new boolean[guests.size()];
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			listView.setVisibility(View.GONE);
			// The list and the txt_hint view are both hidden, so only empty_list_view shows.
			emptyView.setVisibility(View.GONE);
			findViewById(R.id.empty_list_view).setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a non-empty selection overwrites AppGlobals.selectedGuests. Leaving with nothing
		// selected keeps whatever list was stored before.
		if (selectedGuests != null && selectedGuests.size() > 0) {
			AppGlobals.selectedGuests = selectedGuests;
		}
	}

}
