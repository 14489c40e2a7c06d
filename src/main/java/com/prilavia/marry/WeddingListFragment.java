/*
 * Fragment that shows one list of weddings, chosen by kind from its arguments or saved state under
 * "which_kind_list". onCreate registers a receiver for the join and follow broadcasts.
 * onViewCreated resolves kind, builds the WeddingAdapter and starts LoadWedsThread. Results arrive
 * as messages on WeddingListHandler, which attaches the adapter to listView, and the receiver is
 * unregistered in onDestroy.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WeddingListFragment extends BaseFragment {
	static final String TAG = WeddingListFragment.class.getSimpleName();
	
	ListView listView;
	
	/**
	 * The value 2 is used when neither the arguments nor the saved state supply a kind.
	 */
	int kind = 2;
	WeddingAdapter adapter;
	
	Gson gson;
	MarryApi wedService;
	
	/**
	 * Copied into the adapter when the handler receives message 20.
	 */
	ArrayList<WeddingItem> items = new ArrayList<WeddingItem>();
	
	String uid;
	
	
	Handler handler = new WeddingListHandler(this);
	
	private BroadcastReceiver receiver = new WeddingReceiver(this);
	
	final void loadWeddings() {
		new LoadWedsThread(this).start();
	}

	public final int getWeddingCount() {
		// Returns zero before onViewCreated has built the adapter.
		return adapter != null ? adapter.getCount() : 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gson = new Gson();
		wedService = new MarryApi(
				getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppGlobals.ACTION_TO_JOIN_WED);
		filter.addAction(AppGlobals.ACTION_FOCUS_WED);
		getActivity().registerReceiver(receiver, filter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.focused_wed_list, null);
		listView = (ListView) v.findViewById(R.id.focused_list);
		
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so a recreated fragment shows the same kind of list.
		outState.putInt("which_kind_list", kind);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		resetStatusView();
		
		if (getActivity() != null) {
			uid = UserUtils.getLastLoginId(getActivity());
			Bundle args = getArguments();
			if (args != null && args.containsKey("which_kind_list"))
				kind = getArguments().getInt("which_kind_list", kind);
		}
		
		// Saved state is read after the arguments, so it wins when both hold a kind.
		if (savedInstanceState != null && savedInstanceState.containsKey("which_kind_list"))
			kind = savedInstanceState.getInt("which_kind_list");
		
		// The adapter must exist before loading starts, because message 20 fills it.
		adapter = new WeddingAdapter(getActivity(), kind);

		loadWeddings();
	}
}
