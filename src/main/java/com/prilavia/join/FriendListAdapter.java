/*
 * Adapts a wedding's friends or followers to list rows, each showing a name and an avatar. Tapping
 * a row opens that person's profile, and the action button starts a confirm-then-delete flow. The
 * delete listeners and threads read this adapter's activity, uid, wedId, relation, gson and
 * handler directly. Results come back through FriendListHandler, which edits the shared friends
 * list and redraws it.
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

import com.prilavia.bean.WedFriendItem;
import com.prilavia.callback.OnDoneListener;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {
	static final String TAG = FriendListAdapter.class
			.getSimpleName();
	Activity activity;
	/**
	 * Backing list for the rows; the delete thread and handler remove entries from it directly,
	 * and the ListView redraws only once notifyDataSetChanged is called.
	 */
	ArrayList<WedFriendItem> friends = new ArrayList();
	Gson gson = new Gson();
	Handler handler;
	private ImageLoader imageLoader;
	OnDoneListener listener;
	/**
	 * A value of 2 selects the wedding-friend wording and endpoint; 1 selects the follower ones
	 * plus a top margin on the first row. It stays 2 until setFriends passes another value.
	 */
	int relation = 2;
	/**
	 * uid and wedId are read once here from UserUtils and sent with every delete request.
	 */
	String uid;
	String wedId;

	public FriendListAdapter(Activity activity) {
		this.handler = new FriendListHandler(this);
		this.activity = activity;
		this.imageLoader = ImageLoader.getInstance(activity);
		this.uid = UserUtils.getLastLoginId(activity);
		this.wedId = UserUtils.getWeddingId(activity);
	}

	public final void setListener(OnDoneListener listener) {
		this.listener = listener;
	}

	/**
	 * Copies the rows into the adapter's own list, so later edits to the caller's list don't reach
	 * it; no redraw is triggered here.
	 */
	public final void setFriends(ArrayList<WedFriendItem> friends, int relation) {
		this.friends.clear();
		this.friends.addAll(friends);
		this.relation = relation;
	}

	@Override
	public int getCount() {
		return this.friends.size();
	}

	@Override
	public Object getItem(int position) {
		return this.friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;

		if (convertView == null) {
			holder = new FriendViewHolder(this, (byte) 0);
			convertView = View.inflate(activity, R.layout.item_friend_list, null);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.item_subtitle_text);
			holder.actionView = (ImageView) convertView
					.findViewById(R.id.item_action_btn);
			holder.hintView = (TextView) convertView
					.findViewById(R.id.item_shopping_hint_tv);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.item_photo_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_title_text);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// Rows are recycled, so on every bind the hint and subtitle are hidden (8 is View.GONE)
		// and the action button is shown (0 is View.VISIBLE).
		holder.hintView.setVisibility(8);
		holder.subtitleView.setVisibility(8);
		holder.actionView.setVisibility(0);

		RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) holder.itemLayout
				.getLayoutParams();
		RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) holder.actionView
				.getLayoutParams();
		// Only the first row of a follower list gets the marginTop15dp top margin, on both the row
		// and its button. Every other row resets both margins to zero, so a recycled first-row
		// view doesn't carry its margin elsewhere.
		if ((position == 0) && (this.relation == 1)) {
			itemParams.setMargins(
					0,
					(int) this.activity.getResources().getDimension(
							R.dimen.marginTop15dp), 0, 0);
			actionParams.setMargins(
					0,
					(int) this.activity.getResources().getDimension(
							R.dimen.marginTop15dp), 0, 0);
		} else {
			itemParams.setMargins(0, 0, 0, 0);
			actionParams.setMargins(0, 0, 0, 0);
		}

		WedFriendItem friend = this.friends.get(position);
		holder.nameView.setText(friend.getName());

		holder.actionView.setClickable(true);
		// The image loader is used when gender is empty or the URL passes isValidHeadImg.
		// Otherwise "M" gives the male icon and any other value the female one; for example,
		// gender "F" with an invalid URL shows the female icon.
		if ((TextUtils.isEmpty(friend.getGender()))
				|| (BitmapUtils.isValidHeadImg(friend.getAvatar_url()))) {
			this.imageLoader.display(friend.getAvatar_url(), holder.avatarView,
					0);
		} else if (friend.getGender().equals("M"))
			holder.avatarView.setImageResource(R.drawable.male);
		else {
			holder.avatarView.setImageResource(R.drawable.female);
		}

		// Listeners are rebuilt on every bind, so a recycled row acts on the friend now at this
		// position rather than the one it showed before.
		holder.actionView.setOnClickListener(new FriendDeleteClickListener(
				this, friend));
		holder.itemLayout.setClickable(true);
		holder.itemLayout.setOnClickListener(new FriendListInfoClickListener(this,
				friend));

		return convertView;
	}
}
