/*
 * ListView adapter for the wedding selection screen. Position 0 is a header with create, join and
 * browse areas, and positions 1 onward show the items in order. Each wedding row shows names,
 * avatars, wedding name, date with countdown, its group label and an action button. Removing a
 * wedding flows through shared fields: OnItemFocusClick sets selectedItem and calls
 * showConfirmDialog, OnConfirmClick starts a delete thread using weddingApi, that thread messages
 * handler, and AdapterHandler edits items and refreshes the list.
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
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SelectWedAdapter extends BaseAdapter {

	/**
	 * 用户所在的婚礼id
	 */
	String currentWedId;

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * Shared with OnItemFocusClick for building request JSON.
	 */
	Gson gson = new Gson();

	/**
	 * 数据列表
	 */
	ArrayList<WeddingItem> items = new ArrayList<WeddingItem>();

	/**
	 * 最后一项的底部间距
	 */
	private int bottomMargin;

	/**
	 * 头像加载器
	 */
	private ImageLoader imageLoader;

	/**
	 * 婚礼接口访问类
	 */
	MarryApi weddingApi;

	/**
	 * 用户id
	 */
	String userId;

	/**
	 * 当前选中项
	 */
	WeddingItem selectedItem = null;

	/**
	 * 无分组的婚礼
	 */
	private final int typeNone = 0;

	/**
	 * 已加入的婚礼
	 */
	private final int typeJoin = 1;

	/**
	 * 已关注的婚礼
	 */
	private final int typeFocus = 2;

	/**
	 * Has the same value as typeJoin.
	 */
	private final int typeCreate = 1;

	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so the
	 * adapter must be created on the UI thread for AdapterHandler to update views.
	 */
	Handler handler = new AdapterHandler(this);

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public SelectWedAdapter(Context context) {
		this.context = context;
		// The user id and wedding id are read once here, and every later request uses these
		// values.
		weddingApi = MarryApi.getInstance(this.context);
		imageLoader = ImageLoader.getInstance(this.context);
		userId = UserUtils.getLastLoginId(this.context);
		currentWedId = UserUtils.getWeddingId(this.context);
		// Converts the dimension to pixels once. It is later applied only to the last wedding row.
		bottomMargin = (int) context.getResources().getDimension(R.dimen.item_padding_bottom);
	}

	/**
	 * 显示退出或是取消关注提示框
	 * 
	 * @param type
	 * @param msg
	 */
	final void showConfirmDialog(int type, String msg) {
		OptionDialog dialog = new OptionDialog(context);
		dialog.setTitle(R.string.tip);
		// Type 1 asks about leaving the joined wedding album and type 2 about unfollowing. Any
		// other type shows the dialog without a message.
		if (type == typeJoin) {
			dialog.setMessageText("你确定要退出当前婚礼相册吗？");
		} else if (type == typeFocus) {
			dialog.setMessageText("你确定要取消关注当前婚礼相册吗？");
		}
		dialog.setPositiveButton(context.getString(R.string.confirm), new OnConfirmClick(this, dialog, type, msg));
		dialog.setNegativeButtonText(context.getString(R.string.cancel), new OnCancelClick(this, dialog));
		dialog.setButtonStyle(2);
		dialog.show();
	}

	/**
	 * 设置图标和文本
	 * 
	 * @param view
	 *            目标区域
	 * @param iconRes
	 *            图片id
	 * @param textRes
	 *            文字id
	 */
	private static void bindIconAndText(View view, int iconRes, int textRes) {
		// Both header areas must contain child views with ids icon and title, or the cast or set
		// call fails.
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		icon.setImageResource(iconRes);
		TextView text = (TextView) view.findViewById(R.id.title);
		text.setText(textRes);
	}

	public final void setItems(ArrayList<WeddingItem> items) {
		// Copies into the existing list so that the instance AdapterHandler edits stays the same.
		// It does not notify the list, so the caller must call notifyDataSetChanged.
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		// One extra for the header, so an empty list still gives a count of 1.
		return items.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// This must agree with getViewTypeCount returning 2, so that a recycled view always
		// carries the holder class that matches its type.
		return position == 0 ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		HeaderHolder headerHolder = null;
		ItemHolder itemHolder = null;
		// A new view is inflated and its holder cached in the tag. A recycled view reuses the
		// holder it already has.
		if (convertView == null) {
			switch (type) {
			case 0:
				view = View.inflate(context, R.layout.header_wed_home, null);
				headerHolder = new HeaderHolder(this);
				headerHolder.createButton = view.findViewById(R.id.createLayout);
				headerHolder.joinButton = view.findViewById(R.id.joinLayout);
				headerHolder.browseButton = view.findViewById(R.id.browseLayout);
				view.setTag(headerHolder);
				break;
			case 1:
				view = View.inflate(context, R.layout.item_wed_home1, null);
				itemHolder = new ItemHolder(this);
				itemHolder.typeLabel = (TextView) view.findViewById(R.id.typeLabel);
				itemHolder.groomAvatar = (ImageView) view.findViewById(R.id.groomAvatar);
				itemHolder.brideAvatar = (ImageView) view.findViewById(R.id.brideAvatar);
				itemHolder.coupleNames = (TextView) view.findViewById(R.id.coupleNames);
				itemHolder.weddingDate = (TextView) view.findViewById(R.id.weddingTime);
				itemHolder.statusLayout = (LinearLayout) view.findViewById(R.id.statusLayout);
				itemHolder.weddingName = (TextView) view.findViewById(R.id.weddingName);
				itemHolder.itemContainer = (LinearLayout) view.findViewById(R.id.itemContainer);
				itemHolder.actionButton = (TextView) view.findViewById(R.id.focusButton);
				view.setTag(itemHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				headerHolder = (HeaderHolder) view.getTag();
				break;
			case 1:
				itemHolder = (ItemHolder) view.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			bindIconAndText(headerHolder.createButton, R.drawable.ico_create_wed, R.string.marry_create_wedding);
			bindIconAndText(headerHolder.joinButton, R.drawable.ico_join_wed, R.string.marry_join_others_wedding);
			bindIconAndText(headerHolder.browseButton, R.drawable.ico_browse_wed, R.string.marry_browse_others_wedding);
			// Listeners are created again on every bind. The header is rebound each time it
			// scrolls into view.
			headerHolder.createButton.setOnClickListener(new OnCreateClick(this));
			headerHolder.joinButton.setOnClickListener(new OnJoinClick(this));
			headerHolder.browseButton.setOnClickListener(new OnBrowseClick(this));
			break;
		case 1:
			// Rows are shifted by the header; for example, position 1 shows items[0].
			WeddingItem wi = items.get(position - 1);
			// A missing name is written back into the item as "Ta", so the change persists for
			// later binds.
			if (TextUtils.isEmpty(wi.getBride())) {
				wi.setBride("Ta");
			}
			if (TextUtils.isEmpty(wi.getGroom())) {
				wi.setGroom("Ta");
			}
			itemHolder.coupleNames.setText(wi.getGroom() + " & " + wi.getBride());
			itemHolder.statusLayout.setVisibility(View.GONE);
			String groomIconUrl = wi.getGroomAvatarUrl();
			String brideIconUrl = wi.getBrideAvatarUrl();
			// A URL that fails the check shows the default drawable, which is also the loader's
			// placeholder while it loads.
			if (BitmapUtils.isValidHeadImg(groomIconUrl)) {
				imageLoader.display(groomIconUrl, itemHolder.groomAvatar, R.drawable.man);
			} else {
				itemHolder.groomAvatar.setImageResource(R.drawable.man);
			}
			if (BitmapUtils.isValidHeadImg(brideIconUrl)) {
				imageLoader.display(brideIconUrl, itemHolder.brideAvatar, R.drawable.women);
			} else {
				itemHolder.brideAvatar.setImageResource(R.drawable.women);
			}
			itemHolder.weddingName.setText(wi.getWed_name());
			// Appending three zeros multiplies the numeric text by 1000. For example, "1500000000"
			// becomes "1500000000000" before both WeddingHelper calls receive it.
			String mTime = wi.getWedtime() + "000";
			itemHolder.weddingDate.setText(WeddingHelper.formatWedTime(1, mTime) + "  "
					+ WeddingHelper.getCountdownText(context, mTime));
			// AdapterHandler sets isFirst on the first joined and first followed items, so the
			// label shows once per group.
			if (wi.isFirst) {
				itemHolder.typeLabel.setVisibility(View.VISIBLE);
			} else {
				itemHolder.typeLabel.setVisibility(View.GONE);
			}
			// The label text and button caption depend on the group. For any other group the label
			// text is cleared.
			if (wi.whoseWed == typeJoin) {
				itemHolder.typeLabel.setText("已加入的婚礼相册");
				itemHolder.actionButton.setVisibility(View.VISIBLE);
				itemHolder.actionButton.setText(R.string.marry_exit_wedding);
			} else if (wi.whoseWed == typeFocus) {
				itemHolder.typeLabel.setText("已关注的婚礼相册");
				itemHolder.actionButton.setVisibility(View.VISIBLE);
				itemHolder.actionButton.setText(R.string.cancel);
			} else {
				itemHolder.typeLabel.setText("");
			}
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.itemContainer.getLayoutParams();
			// Because of the header offset, the last row's position equals items.size(); with 3
			// items the last row is position 3, which gets the extra bottom margin.
			if (position == items.size()) {
				params.bottomMargin = bottomMargin;
			} else {
				params.bottomMargin = 0;
			}
			// Listeners are created again on each bind because recycled rows must capture the item
			// they now show.
			itemHolder.actionButton.setOnClickListener(new OnItemFocusClick(this, wi));
			itemHolder.itemContainer.setOnClickListener(new OnItemDetailClick(this, wi));
			break;
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

}
