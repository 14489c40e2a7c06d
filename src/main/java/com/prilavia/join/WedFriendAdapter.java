/*
 * Adapter for a list of wedding friend requests in a CommonListActivity. getView reuses row views
 * through FriendListViewHolder and fills each row with the name and avatar. It then binds new
 * listeners for the row click, agree, ignore and reject-all buttons. Agree and reject actions go
 * through submitApplies, which shows a loading dialog and starts FriendApplyRequestThread. That
 * thread's results come back through ListAdapterHandler.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WedFriendAdapter extends BaseAdapter {

	static final String TAG = WedFriendAdapter.class.getSimpleName();

	/**
	 * The constructor replaces this with the caller's own list, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	ArrayList<WedFriendItem> friends = new ArrayList<WedFriendItem>();
	CommonListActivity activity;
	private ImageLoader imageLoader;

	String userId;
	String wedId;
	Gson gson;
	MarryApi api;

	/**
	 * Created with the adapter, so its messages go to the thread that constructs it.
	 */
	Handler handler = new ListAdapterHandler(this);

	public WedFriendAdapter(CommonListActivity activity,
			ArrayList<WedFriendItem> friends) {
		this.friends = friends;
		this.activity = activity;
		imageLoader = ImageLoader.getInstance(activity);
		userId = UserUtils.getLastLoginId(activity);
		wedId = UserUtils.getWeddingId(activity);
		gson = new Gson();
		// Creates its own MarryApi instance rather than using getInstance.
		api = new MarryApi(activity);
	}

	void submitApplies(int type, ArrayList list) {
		// The loading dialog goes up on the UI thread before the worker starts; type and list are
		// passed to FriendApplyRequestThread as given.
		LoadingDialog.show(activity);
		LoadingDialog.setLoadingText(2131361874);
		new FriendApplyRequestThread(this, list, type).start();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendListViewHolder holder;
		// A new row is inflated only when there is no view to recycle. Otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
			holder = new FriendListViewHolder(this);
			convertView = View.inflate(activity, R.layout.wed_friend_row, null);
			holder.agreeButton = (TextView) convertView
					.findViewById(R.id.btn_enter_ev);
			holder.ignoreButton = (TextView) convertView
					.findViewById(R.id.btn_ignore);
			holder.rejectAllButton = (TextView) convertView
					.findViewById(R.id.reject_all);
			holder.row = (RelativeLayout) convertView
					.findViewById(R.id.s_m_row);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.from_user_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.from_user_name);
			convertView.setTag(holder);
		} else {
			holder = (FriendListViewHolder) convertView.getTag();
		}

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.row
				.getLayoutParams();
		// Only the first row gets the top margin. Every other row is reset to 0, because a
		// recycled row may still carry the first row's margin.
		if (position == 0) {
			lp.setMargins(0, (int) activity.getResources().getDimension(R.dimen.layout_margin_normal), 0, 0);
		} else {
			lp.setMargins(0, 0, 0, 0);
		}
		holder.row.setLayoutParams(lp);

		WedFriendItem friend = friends.get(position);

		holder.nameText.setText(friend.getName());

		// A known gender with an invalid avatar shows a default image: boy for "M", girl for any
		// other value. An empty gender always uses the image loader.
		if (!TextUtils.isEmpty(friend.getGender())
				&& !BitmapUtils.isValidHeadImg(friend.getAvatar_url())) {
			if (friend.getGender().equals("M")) {
				holder.avatar.setImageResource(R.drawable.boy_for_default);
			} else {
				holder.avatar.setImageResource(R.drawable.girl_for_default);
			}
		} else {
			imageLoader.display(friend.getAvatar_url(), holder.avatar, 0);
		}

		// Listeners are made again on every bind, so a recycled row acts on the friend now at this
		// position.
		holder.row.setOnClickListener(new FriendOpenInfoClickListener(this,
				friend));
		holder.agreeButton.setOnClickListener(new FriendApplyAgreeListener(
				this, friend));
		holder.ignoreButton.setOnClickListener(new FriendApplyRejectListener(
				this, friend));
		// Reject-all takes no friend, only the adapter.
		holder.rejectAllButton
				.setOnClickListener(new FriendApplyRejectAllListener(this));

		return convertView;
	}
}
