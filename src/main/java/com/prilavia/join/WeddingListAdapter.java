/*
 * Binds wedding records to rows showing the couple's names and avatars, the wedding name, its date
 * with a countdown, and the join and follow buttons. For a logged-in user, taps go to
 * WeddingActionManager with WeddingListHandler as the callback, which redraws the list on result
 * 302. For a logged-out user, taps open FindWedsToJoin with an operation type instead. setItems
 * replaces the rows and addItem appends one, and neither triggers a redraw.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.RoundImage;
import com.prilavia.marry.WeddingHelper;
import com.prilavia.network.WeddingActionManager;

import java.util.ArrayList;

public final class WeddingListAdapter extends BaseAdapter {
	Activity activity;
	Handler handler;
	/**
	 * Taken once from the logged-out state; it picks between the real-action branch and the
	 * search-redirect branch in getView.
	 */
	boolean isReadOnly;
	private ImageLoader imageLoader;
	private ArrayList<WeddingItem> items = new ArrayList();
	/**
	 * The user's own wedding id; that wedding's row hides its join/follow bar.
	 */
	String wedId;
	WeddingActionManager wedService;

	public WeddingListAdapter(Activity activity) {
		this.handler = new WeddingListHandler(this);
		this.activity = activity;
		this.imageLoader = ImageLoader.getInstance(activity);
		this.isReadOnly = UserUtils.isLoginOut(activity);
		this.wedId = UserUtils.getWeddingId(activity);
		this.wedService = new WeddingActionManager(activity);
	}

	public final void addItem(WeddingItem item) {
		this.items.add(item);
	}

	public final void setItems(ArrayList<WeddingItem> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return (WeddingItem) this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WeddingViewHolder holder = null;
		WeddingItem item;

		if (convertView == null) {
			holder = new WeddingViewHolder(this, (byte) 0);
			convertView = View.inflate(activity, R.layout.wedding_item, null);
			holder.groomAvatar = ((RoundImage) convertView
					.findViewById(R.id.left_round_avatar));
			holder.brideAvatar = ((RoundImage) convertView
					.findViewById(R.id.bride_round_avatar));
			holder.coupleText = ((TextView) convertView
					.findViewById(R.id.wed_couple_name));
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.wed_location_tv));
			holder.joinLayout = ((LinearLayout) convertView
					.findViewById(R.id.do_join_wed_tv_layout));
			holder.focusLayout = ((LinearLayout) convertView
					.findViewById(R.id.do_follow_wed_tv_layout));
			holder.wedNameText = ((TextView) convertView
					.findViewById(R.id.wed_name));
			holder.itemLayout = ((LinearLayout) convertView
					.findViewById(R.id.wedding_list_item_root_ll));
			holder.bottomLayout = ((LinearLayout) convertView
					.findViewById(R.id.operator_layout));
			holder.focusText = ((TextView) convertView
					.findViewById(R.id.do_follow_wed_tv));
			holder.joinText = ((TextView) convertView
					.findViewById(R.id.do_join_wed_tv));
			holder.focusIcon = ((ImageView) convertView
					.findViewById(R.id.do_follow_wed_icon));
			holder.joinIcon = ((ImageView) convertView
					.findViewById(R.id.do_join_wed_icon));
			convertView.setTag(holder);
		} else {
			holder = (WeddingViewHolder) convertView.getTag();
		}
		item = this.items.get(position);
		// Blank names are replaced inside the record itself, so the "Ta" persists after this bind;
		// for example, groom "Sam" with no bride shows "Sam & Ta".
		if (TextUtils.isEmpty(item.getBride())) {
			item.setBride("Ta");
		}
		if (TextUtils.isEmpty(item.getGroom())) {
			item.setGroom("Ta");
		}

		holder.coupleText.setText(new StringBuilder(String.valueOf(item
				.getGroom())).append(" & ").append(item.getBride())
				.toString());
		String leftHeadUrl = item.getGroomAvatarUrl();
		String rightHeadurl = item.getBrideAvatarUrl();
		// A valid URL loads with the gendered icon as placeholder; otherwise that icon is set
		// directly, overwriting whatever image a recycled row held.
		if (BitmapUtils.isValidHeadImg(leftHeadUrl))
			this.imageLoader.display(leftHeadUrl,
					holder.groomAvatar,
					R.drawable.male);
		else {
			holder.groomAvatar.setImageResource(R.drawable.male);
		}
		if (BitmapUtils.isValidHeadImg(rightHeadurl))
			this.imageLoader.display(rightHeadurl,
					holder.brideAvatar,
					R.drawable.female);
		else {
			holder.brideAvatar.setImageResource(R.drawable.female);
		}

		holder.wedNameText.setText(item.getWed_name());
		// The fallback is the current time in milliseconds, used when the record's time is empty
		// or holds the literal text "null".
		String wedTime = String.valueOf(System.currentTimeMillis());
		// wedtime is given in seconds; append "000" for milliseconds
		if ((!TextUtils.isEmpty(item.getWedtime()))
				&& (!item.getWedtime().equals("null")))
			wedTime = new StringBuilder(String
					.valueOf(item.getWedtime())).append("000")
					.toString();
		// The formatted date and the countdown text are joined with two spaces, and both helpers
		// get the same millisecond string.
		holder.timeText.setText(new StringBuilder(String.valueOf(WeddingHelper.formatWedTime(1, wedTime))).append("  ")
						.append(WeddingHelper.getCountdownText(
								this.activity, wedTime)).toString());
		// Join state 0 offers a clickable join button that calls WeddingJoinClickListener. State 2
		// shows the in-progress label and state 1 the joined label, and both are made
		// non-clickable.
		if (!this.isReadOnly) {
			if (item.getJoinState() == 0) {
				holder.joinLayout.setVisibility(View.VISIBLE);
				holder.joinLayout
						.setBackgroundResource(R.drawable.start_join_btn_selector);
				holder.joinIcon
						.setImageResource(R.drawable.join_wedding_icon);
				holder.joinText.setText(R.string.join_wedding);
				holder.joinText.setTextColor(this.activity
						.getResources().getColor(
								R.color.golden_button_bg));
				holder.joinLayout
						.setOnClickListener(new WeddingJoinClickListener(
								this, item));
			} else if (item.getJoinState() == 2) {
				holder.joinLayout.setVisibility(View.VISIBLE);
				holder.joinLayout
						.setBackgroundResource(R.drawable.join_wedding_btn_bg);
				holder.joinIcon
						.setImageResource(R.drawable.join_wed_done);
				holder.joinText.setText(R.string.join_ing);
				holder.joinText.setTextColor(this.activity
						.getResources().getColor(
								R.color.join_btn_enable_txt));
				holder.joinLayout.setClickable(false);
			} else if (item.getJoinState() == 1) {
				holder.joinLayout.setVisibility(View.VISIBLE);
				holder.joinLayout
						.setBackgroundResource(R.drawable.join_wedding_btn_bg);
				holder.joinIcon
						.setImageResource(R.drawable.join_wed_done);
				holder.joinText.setText(R.string.join_done);
				holder.joinText.setTextColor(this.activity
						.getResources().getColor(
								R.color.join_btn_enable_txt));
				holder.joinLayout.setClickable(false);
			}
			// The follow button exists only for permission 1. Focus state 0 styles it as a follow
			// prompt, and any other value styles it as already followed.
			if (item.getPremission() == 1) {
				holder.focusLayout.setVisibility(View.VISIBLE);
				if (item.getFocusState() == 0) {
					holder.focusLayout
							.setBackgroundResource(R.drawable.start_join_btn_selector);
					holder.focusText.setText(R.string.add_follow_wed);
					holder.focusText.setTextColor(this.activity
							.getResources().getColor(
									R.color.golden_button_bg));
					holder.focusIcon
							.setImageResource(R.drawable.wed_search_icon);
				} else {
					holder.focusLayout
							.setBackgroundResource(R.drawable.follow_wed_done_bg);
					holder.focusText
							.setText(R.string.add_follow_wed_done);
					holder.focusText.setTextColor(this.activity
							.getResources().getColor(
									R.color.join_btn_enable_txt));
					holder.focusIcon
							.setImageResource(R.drawable.join_wed_icon);
					holder.focusLayout.setClickable(false);
					holder.focusLayout.setOnClickListener(null);
				}
				// A pending join (state 2) hides the follow button even when the permission allows
				// it.
				if (item.getJoinState() == 2) {
					holder.focusLayout.setVisibility(View.GONE);
				} else {
					holder.focusLayout.setVisibility(View.VISIBLE);
				}
				// The listener reads the focus state when tapped, so the same object follows or
				// unfollows depending on the record's state at that moment.
				holder.focusLayout
						.setOnClickListener(new WeddingFocusClickListener(
								this, item));
			} else {
				holder.focusLayout.setVisibility(View.GONE);
			}
			// On the user's own wedding, the whole join/follow bar is hidden.
			if (this.wedId.equals(item.getWed_id())) {
				holder.bottomLayout.setVisibility(View.GONE);
			} else {
				holder.bottomLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Logged out, the join button redirects to search with type 1, and the follow button
			// with type 2. Permission 2 hides the follow button.
			holder.joinLayout
					.setOnClickListener(new WeddingJoinSearchListener(
							this, item));
			if (item.getPremission() == 2) {
				holder.focusLayout.setVisibility(View.GONE);
			} else {
				holder.focusLayout.setVisibility(View.VISIBLE);
				holder.focusLayout
						.setOnClickListener(new WeddingSearchListener(this,
								item));
			}
		}
		// Each row gets a fresh item listener bound to its current record, in both branches.
		holder.itemLayout
				.setOnClickListener(new WeddingListItemClickListener(
						this, item));
		return convertView;
	}
}
