/*
 * Searches for weddings by the name passed in the "wed_name" extra and lists them. onCreate binds
 * an empty WeddingListAdapter to the list and shows the status view before it starts
 * EqualSearchTask with this activity, so the adapter already exists when the task runs. Results
 * come back through EqualSearchHandler, which also holds this activity.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

public class EqualSearchWed extends BaseActivity{
	
	String weddingName;
	String currentUserId;
	
	WeddingItem wedding;
	
	MarryApi helper;
	WeddingListAdapter adapter;
	
	Gson gson = new Gson();
	
	private ListView listView;
	
	private final int searchType = 1;
	
	Handler handler = new EqualSearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_equal_search);
		setTitle(R.string.activity_equal_search_title);
		currentUserId = UserUtils.getLastLoginId(this);
		helper = MarryApi.getInstance(this);
		weddingName = getIntent().getStringExtra("wed_name");
		
		listView = (ListView) findViewById(R.id.list_view_common_activity);
		adapter = new WeddingListAdapter(this);
		listView.setAdapter(adapter);

		refreshStatusView();

		EqualSearchTask task = new EqualSearchTask(this);
		task.start();
	}
}
