/*
 * Shows recommended apps in the list view of the my_wedding layout through RecAppAdapter, with
 * RecAppLoadThread doing the loading and RecAppHandler built for this activity.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.google.gson.Gson;

public class RecApp extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.rec_app);
		this.inflateContent(R.layout.my_wedding);
		accountManager = MarryApi.getInstance(this);
		listView = (ListView) this.findViewById(R.id.weddingList);
		adapter = new RecAppAdapter(this);
		loadApps();
	}

	/**
	 * Shows the status view before starting the load; each call starts a new thread.
	 */
	final void loadApps() {
		this.refreshStatusView();
		new RecAppLoadThread(this).start();
	}

	MarryApi accountManager;
	RecAppAdapter adapter;
	Gson gson = new Gson();
	ListView listView;
	Handler handler = new RecAppHandler(this);
}
