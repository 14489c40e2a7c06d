/*
 * List adapter for the weddings a user has joined (kind 4) or follows (kind 3). It binds each
 * WeddingItem into a recycled row, wires the action button to JoinButtonListener and the row to
 * WeddingItemClickListener, and opens a confirm dialog whose positive button starts a delete
 * thread. The threads report to handler, which removes selectedItem and calls listener when the
 * list becomes empty. uid and wedId are read once from stored login data in the constructor.
 */
package com.prilavia.marry;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class WeddingAdapter extends BaseAdapter {

	/**
	 * Called by the handler when a delete leaves items empty, in place of a list refresh.
	 */
	com.prilavia.callback.OnDoneListener listener;

	/**
	 * setItems refills this list in place, so getItems hands out the live list that the adapter
	 * shows.
	 */
	ArrayList<WeddingItem> items = new ArrayList<WeddingItem>();
	Gson gson = new Gson();
	
	/**
	 * Set by JoinButtonListener; after a successful delete the handler removes this exact object
	 * from items.
	 */
	WeddingItem selectedItem = null;
	
	String uid;
	String wedId;
	
	/**
	 * Kind 4 and kind 3 choose the button text, the request field and the dialog kind. Other
	 * values leave the action button as inflated.
	 */
	int kind = 4;
	Context context;

	MarryApi service;

	/**
	 * A Handler made with no arguments uses the constructing thread's looper, so delete results
	 * are handled on that thread.
	 */
	Handler handler = new WeddingAdapterHandler(this);

	private com.prilavia.commons.ImageLoader imageLoader;

	public WeddingAdapter(Context context, int kind) {
		super();
		this.kind = kind;
		this.context = context;
		service = MarryApi.getInstance(this.context);
		imageLoader = com.prilavia.commons.ImageLoader
				.getInstance(this.context);
		uid = UserUtils.getLastLoginId(this.context);
		wedId = UserUtils.getWeddingId(this.context);
	}

	public final ArrayList<WeddingItem> getItems() {
		return items;
	}

	public final void setListener(com.prilavia.callback.OnDoneListener listener) {
		this.listener = listener;
	}

	/**
	 * Clear runs before addAll, so passing this.items itself would leave the adapter empty.
	 */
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
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		// A holder is built on every call but is replaced by the stored tag when a recycled view
		// is passed in.
		WeddingViewHolder holder = new WeddingViewHolder(this, (byte)0);

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.joined_marriage_list_item, null);
			holder.groomAvatar = (ImageView) convertView
					.findViewById(R.id.groom_head);
			holder.brideAvatar = (ImageView) convertView
					.findViewById(R.id.bride_head);
			holder.coupleNames = (TextView) convertView
					.findViewById(R.id.co_names);
			holder.wedDate = (TextView) convertView
					.findViewById(R.id.wed_date);
			holder.extraLayout = (LinearLayout) convertView
					.findViewById(R.id.wed_names_layout);
			holder.wedName = (TextView) convertView.findViewById(R.id.wed_name);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.joined_marriage_action);

			// The tag keeps the looked-up views, so a recycled row skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (WeddingViewHolder) convertView.getTag();
		}

		WeddingItem item = this.items.get(position);
		// A missing name is replaced with "Ta" on the item itself, so the change stays in items
		// after this bind.
		if (TextUtils.isEmpty(item.getBride())) {
			item.setBride("Ta");
		}
		if (TextUtils.isEmpty(item.getGroom())) {
			item.setGroom("Ta");
		}

		holder.coupleNames.setText(item.getGroom() + " & " + item.getBride());
		holder.extraLayout.setVisibility(View.GONE);

		String groomUrl = item.getGroomAvatarUrl();
		String brideUrl = item.getBrideAvatarUrl();
		// When a URL is invalid the default drawable is set directly; when it is valid the same
		// drawable is passed as the loader's placeholder.
		boolean hasGroomUrl = BitmapUtils.isValidHeadImg(groomUrl);
		boolean hasBrideUrl = BitmapUtils.isValidHeadImg(brideUrl);
		if (hasGroomUrl) {
			imageLoader.display(groomUrl, holder.groomAvatar,
					R.drawable.head_groom);
		} else {
			holder.groomAvatar.setImageResource(R.drawable.head_groom);
		}
		if (hasBrideUrl) {
			imageLoader.display(brideUrl, holder.brideAvatar,
					R.drawable.head_bride);
		} else {
			holder.brideAvatar.setImageResource(R.drawable.head_bride);
		}
		holder.wedName.setText(item.getWed_name());

		// Three zeros are appended to the wedtime text before formatting, so 1500000000 is passed
		// as "1500000000000".
		holder.wedDate.setText(WeddingHelper.formatWedTime(
				1, item.getWedtime() + "000")
				+ "  "
				+ WeddingHelper.getCountdownText(context,
						item.getWedtime() + "000"));

		// Only kinds 4 and 3 set the button; for other kinds a recycled row keeps whatever text it
		// had.
		if (kind == 4) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(R.string.quit);
		} else if (kind == 3) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(R.string.cancel);
		}

		// New listeners are attached on every bind, so they capture the item now at this position,
		// not the one the recycled view last showed.
		holder.actionButton.setOnClickListener(new JoinButtonListener(this, item));
		convertView.setOnClickListener(new WeddingItemClickListener(this, item));

		return convertView;
	}
	
	final void showConfirmDialog(final int kind, final String json) {
		OptionDialog dialog = new OptionDialog(context);
		dialog.setTitle(R.string.common_hint);
		
		// Dialog kinds 1 and 2 each get their own message; any other kind shows no message but
		// still wires both buttons.
		if (kind == 1)
			dialog.setMessageText("你确定要退出当前婚礼相册吗？");
		else if (kind == 2)
			dialog.setMessageText("你确定要取消关注当前婚礼相册吗？");

		dialog.setPositiveButton(context.getString(R.string.confirm),
				new ConfirmActionListener(this, dialog, kind, json));

		dialog.setNegativeButtonText(context.getString(R.string.cancel),
				new DismissListener(this, dialog));

		dialog.setButtonStyle(2);
		dialog.show();
	}
}
