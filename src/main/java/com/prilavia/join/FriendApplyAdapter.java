/*
 * List adapter for pending applicants; each row sends agree, ignore, reject-all and row taps back
 * into the adapter. sendApplyRequest shows a loading dialog and starts a FriendApplyThread. That
 * thread posts the reply, removes the handled applicants from friends on the main thread and
 * signals FriendApplyHandler. The handler dismisses the dialog, then refreshes the list or calls
 * the OnDoneListener once the list is empty. The user and wedding ids are read once, at
 * construction.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.app.Activity;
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
import com.prilavia.callback.OnDoneListener;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FriendApplyAdapter extends BaseAdapter {

	Activity activity;
	MarryApi apiClient;
	/**
	 * The constructor replaces this initial list with its argument. The adapter and its caller
	 * therefore share one list, and removals made by FriendApplyThread show up in both.
	 */
	ArrayList<WedFriendItem> friends = new ArrayList<WedFriendItem>();
	Gson gson;
	String wedId;
	String userId;
	private ImageLoader imageLoader;
	/**
	 * Handler() binds to the Looper of the constructing thread. The adapter must therefore be
	 * created on a Looper thread, and FriendApplyHandler's toasts and list refreshes run there.
	 */
	Handler handler = new FriendApplyHandler(this);
	static final String TAG = FriendApplyAdapter.class.getSimpleName();

	OnDoneListener listener;

	public final void setListener(OnDoneListener listener) {
		this.listener = listener;
	}

	public FriendApplyAdapter(Activity activity, ArrayList<WedFriendItem> list) {
		this.friends = list;
		this.activity = activity;
		imageLoader = ImageLoader.getInstance(this.activity);
		userId = UserUtils.getLastLoginId(this.activity);
		wedId = UserUtils.getWeddingId(this.activity);
		gson = new Gson();
		apiClient = new MarryApi(activity);
	}

	// isAgree: 1 agrees to the applications, -1 ignores them
	void sendApplyRequest(int isAgree, ArrayList<WedFriendItem> list) {
		// FriendApplyHandler dismisses this dialog on either result message.
		LoadingDialog.show(activity);
		LoadingDialog.setLoadingText(2131361874);
		new FriendApplyThread(this, list, isAgree).start();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendApplyViewHolder holder;
		if (convertView == null) {
			holder = new FriendApplyViewHolder(this);
			convertView = View.inflate(activity, 2130903051,
					null);

			holder.agreeButton = ((TextView) convertView
					.findViewById(R.id.btnApply));
			holder.ignoreButton = ((TextView) convertView
					.findViewById(R.id.btnIgnore));
			holder.rejectAllButton = ((TextView) convertView
					.findViewById(R.id.friend_reject_all));
			holder.row = ((RelativeLayout) convertView
					.findViewById(R.id.friend_list_applyrow));
			holder.avatar = ((ImageView) convertView
					.findViewById(R.id.friend_list_avatar));
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.friend_list_name));
			convertView.setTag(holder);

		} else {
			holder = (FriendApplyViewHolder) convertView.getTag();
		}
		WedFriendItem friend = friends.get(position);

		holder.nameText.setText(friend.getName());

		// The default drawable is chosen by gender only when gender is set and the URL fails
		// isValidHeadImg. For example, gender "F" with a bad URL gets the second drawable. An
		// empty gender always goes to imageLoader.
		if (!TextUtils.isEmpty(friend.getGender())
				&& !BitmapUtils.isValidHeadImg(friend.getAvatar_url())) {
			if (friend.getGender().equals("M")) {
				holder.avatar.setImageResource(2130837598);
			} else {
				holder.avatar.setImageResource(2130837599);
			}
		} else {
			imageLoader.display(friend.getAvatar_url(), holder.avatar, 0);
		}

		// 加事件监听
		holder.row.setOnClickListener(new FriendApplyInfoClickListener(this, friend));
		// Listeners are rebound on every call, because a recycled view would otherwise still hold
		// the previous row's applicant.
		holder.agreeButton.setOnClickListener(new FriendAgreeClickListener(this, friend));
		holder.ignoreButton.setOnClickListener(new FriendIgnoreClickListener(this, friend));
		holder.rejectAllButton.setOnClickListener(new FriendRejectAllClickListener(this));

		return convertView;
	}
}
