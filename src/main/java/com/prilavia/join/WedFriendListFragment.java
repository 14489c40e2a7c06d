/*
 * Fragment that shows one of three friend lists for the logged-in user's wedding, chosen by
 * listKind. loadList starts the load thread for the current kind; each thread fills items or
 * leaves them, then posts a code to WedFriendListHandler, which builds the adapter on the main
 * thread. listKind comes from the which_kind_list argument and is saved and restored under the
 * same key, so a recreated fragment loads the same list.
 */
package com.prilavia.join;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WedFriendListFragment extends BaseFragment {

	FriendApplyAdapter applicantsAdapter;
	Gson gson;
	Handler handler;
	ListView listView;
	// 0: applicants, 1: followers, 2: wedding friends
	int listKind;
	MarryApi api;
	String uid;
	String wedId;
	ArrayList<WedFriendItem> items;
	/**
	 * Shared by the followers and wedding-friends kinds.
	 */
	FriendListAdapter wedFriendAdapter;
	/**
	 * Badge in the host activity showing the applicant count; may be null.
	 */
	View countView;
	static final String TAG = WedFriendListFragment.class.getSimpleName();

	public WedFriendListFragment() {
		listKind = 2;
		items = new ArrayList<WedFriendItem>();
		// A no-argument Handler binds to the Looper of the constructing thread, so messages are
		// delivered there.
		handler = new WedFriendListHandler(this);
	}

	/**
	 * The status text depends on listKind; any other value leaves the status view unchanged.
	 */
	final void showEmptyHint() {
		if (listKind == 0) {
			showStatusMessage("暂时没有申请加入的亲友");
		} else if (listKind == 1) {
			showStatusMessage("暂时没有粉丝");
		} else if (listKind == 2) {
			showStatusMessage("暂时没有亲友");
		}
	}

	final void loadApplicants() {
		(new WedFriendListApplicantsLoadThread(this)).start();
	}

	final void loadFollowers() {
		(new WedFriendListFollowersLoadThread(this)).start();
	}

	final void loadWedFriends() {
		(new WedFriendsLoadThread(this)).start();
	}

	public final void loadList() {
		if (listKind == 0)
			loadApplicants();
		else if (listKind == 1)
			loadFollowers();
		else if (listKind == 2)
			loadWedFriends();
	}

	/**
	 * Kind 0 counts the applicants adapter and every other kind counts the friend adapter; the
	 * result is 0 while the relevant adapter is not yet built.
	 */
	public final int countItems() {
		int i = 0;
		if (listKind == 0) {
			if (applicantsAdapter != null)
				i = applicantsAdapter.getCount();
		} else if (wedFriendAdapter != null)
			i = wedFriendAdapter.getCount();
		return i;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		api = new MarryApi(getActivity());
		// uid, wedId and the argument kind are read only while attached to an activity.
		if (getActivity() != null) {
			uid = UserUtils.getLastLoginId(getActivity());
			wedId = UserUtils.getWeddingId(getActivity());
			Bundle bundle1 = getArguments();
			if (bundle1 != null && bundle1.containsKey("which_kind_list"))
				listKind = getArguments().getInt("which_kind_list", listKind);
		}
		// Saved state is applied after the arguments, so a restored kind overrides the argument
		// kind.
		if (savedInstanceState != null && savedInstanceState.containsKey("which_kind_list"))
			listKind = savedInstanceState.getInt("which_kind_list");
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup,
			Bundle bundle1) {
		View view = layoutinflater.inflate(2130903042, null);
		listView = (ListView) view.findViewById(2131296279);
		// Looked up in the activity's layout, not this fragment's, so it can be null.
		countView = getActivity().findViewById(2131296321);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle1) {
		bundle1.putInt("which_kind_list", listKind);
		super.onSaveInstanceState(bundle1);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle1) {
		super.onViewCreated(view, bundle1);
		// Each new view resets the status view and reloads, so returning to the fragment fetches
		// fresh data.
		resetStatusView();
		loadList();
	}
}
