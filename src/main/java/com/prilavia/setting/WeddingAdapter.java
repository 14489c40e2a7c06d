/*
 * Backs DefaultWed's wedding list and reads rows straight from activity.weddingItems. Each row is
 * a RelativeLayout that wraps the inflated item layout plus a default marker, with its children
 * cached in a WeddingViewHolder tag. A row whose wed_id equals activity.currentWedId is shown
 * green with the marker; each other row gets a set-default button that opens the switch dialog
 * through WeddingItemClickListener. Once the switch is confirmed, setDefault shows the loading
 * dialog and starts SetDefaultThread, whose result reaches DefaultWedHandler.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.WeddingHelper;

final class WeddingAdapter extends BaseAdapter {

	final DefaultWed activity;
	
	/**
	 * Used to inflate views and read dimensions; DefaultWedHandler passes the activity for both
	 * constructor arguments.
	 */
	private Context context;

	public WeddingAdapter(DefaultWed activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Returns at once; the loading dialog stays until DefaultWedHandler dismisses it on 300 or
	 * 400.
	 */
	public void setDefault(WeddingItem item) {
		LoadingDialog.show(activity);
		LoadingDialog.setLoadingTextString("正在设置为默认婚礼");
		SetDefaultThread task = new SetDefaultThread(this, item);
		task.start();
	}

	@Override
	public int getCount() {
		// Reads the activity's list on each call, so that list must be assigned before this
		// adapter is attached.
		return activity.weddingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.weddingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeddingViewHolder holder = null;
		// A new row is built only when no recycled view is offered; otherwise the cached holder is
		// reused.
		if (convertView == null) {
			holder = new WeddingViewHolder(this, (byte) 0);
			convertView = new RelativeLayout(context);
			RelativeLayout rlView = (RelativeLayout) convertView;

			View vContent = View.inflate(context, R.layout.weeding_item, null);
			// This id must be set because the marker's ALIGN_BOTTOM rule refers to it, and
			// holder.highlight is later found by it.
			vContent.setId(R.id.wed_item_highlight);
			vContent.setBackgroundResource(R.drawable.be_common_bg);
			RelativeLayout.LayoutParams relaParams0 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only a top margin is set, from the wed_highlight_margin_top dimension, which leaves
			// a gap above the content.
			relaParams0.setMargins(0, (int) context.getResources().getDimension(R.dimen.wed_highlight_margin_top), 0, 0);
			rlView.addView(vContent, relaParams0);

			// marker shown at the bottom right of the current default wedding
			ImageView imgSetDefault = new ImageView(activity);
			imgSetDefault.setId(R.id.wed_set_default);
			imgSetDefault.setImageResource(R.drawable.wed_item_default);
			RelativeLayout.LayoutParams relaParams1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Pins the marker to the right edge and to the bottom of the content view.
			relaParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relaParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.wed_item_highlight);
			rlView.addView(imgSetDefault, relaParams1);

			// Lookups run on the wrapper, which finds views inside the inflated layout as well as
			// the marker.
			holder.groomAvatar = (ImageView) convertView.findViewById(R.id.img_groom_avatar);
			holder.brideAvatar = (ImageView) convertView.findViewById(R.id.img_bride_avatar);
			holder.setDefaultIcon = (ImageView) convertView.findViewById(R.id.wed_set_default);
			holder.groomName = (TextView) convertView.findViewById(R.id.txt_groom_name);
			holder.weddingDate = (TextView) convertView.findViewById(R.id.txt_wed_date);
			holder.setDefaultButton = (LinearLayout) convertView.findViewById(R.id.ll_setdefault_btn);
			holder.defaultLabel = convertView.findViewById(R.id.img_default_label);
			holder.weddingName = (TextView) convertView.findViewById(R.id.txt_wed_name);
			holder.setDefaultRow = convertView.findViewById(R.id.rl_set_default);
			holder.highlight = convertView.findViewById(R.id.wed_item_highlight);
			holder.setDefaultText = (TextView) convertView.findViewById(R.id.txt_set_default);
			holder.badge = (ImageView) convertView.findViewById(R.id.img_register_apply);
			
			// The cast requires rl_set_default to sit in a LinearLayout. Each side margin is a
			// quarter of screenWidth, e.g. 480 gives 120.
			if (CommonUtils.isTargetVersion()) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.setDefaultRow
						.getLayoutParams();
				layoutParams.leftMargin = AppConfig.screenWidth / 4;
				layoutParams.rightMargin = AppConfig.screenWidth / 4;
			}
			convertView.setTag(holder);
		} else {
			holder = (WeddingViewHolder) convertView.getTag();
		}
		
		WeddingItem item = activity.weddingItems.get(position);
		// Badge and label are hidden on every bind, so a recycled row never keeps them visible.
		holder.badge.setVisibility(View.GONE);
		holder.defaultLabel.setVisibility(View.GONE);
		holder.groomName.setText(new StringBuilder().append(item.getGroom()).append(" & ").append(item.getBride())
				.toString());
		String groomAvatarUrl = item.getGroomAvatarUrl();
		String brideAvatarUrl = item.getBrideAvatarUrl();
		if (BitmapUtils.isValidHeadImg(groomAvatarUrl)) {
			activity.imageLoader.display(groomAvatarUrl, holder.groomAvatar, R.drawable.groom_default_icon);
		} else {
			holder.groomAvatar.setImageResource(R.drawable.groom_default_icon);
		}
		if (BitmapUtils.isValidHeadImg(brideAvatarUrl)) {
			activity.imageLoader.display(brideAvatarUrl, holder.brideAvatar, R.drawable.bride_default_icon);
		} else {
			holder.brideAvatar.setImageResource(R.drawable.bride_default_icon);
		}
		holder.weddingName.setText(item.getWed_name());
		// wedtime is in seconds; fall back to the current time when it is missing
		String wedTime = String.valueOf(System.currentTimeMillis());
		if (!TextUtils.isEmpty(item.getWedtime()) && !item.getWedtime().equals("null")) {
			// Appending three zeros turns seconds into milliseconds: for example, "1500000000"
			// becomes "1500000000000".
			wedTime = new StringBuilder().append(item.getWedtime()).append("000").toString();
		}
		// The same millisecond string feeds both formatWedTime with argument 1 and the countdown
		// text.
		holder.weddingDate.setText(new StringBuilder().append(WeddingHelper.formatWedTime(1, wedTime)).append("  ")
				.append(WeddingHelper.getCountdownText(context, wedTime)).toString());
		// Both branches set the row, the icon and the background, so a recycled view takes the
		// right state whichever row it showed last.
		if (item.getWed_id().equals(activity.currentWedId)) {
			holder.setDefaultRow.setVisibility(View.GONE);
			holder.setDefaultIcon.setVisibility(View.VISIBLE);
			holder.highlight.setBackgroundColor(activity.getResources().getColor(R.color.green));
		} else {
			holder.setDefaultRow.setVisibility(View.VISIBLE);
			holder.setDefaultText.setText("设为默认");
			holder.setDefaultIcon.setVisibility(View.GONE);
			holder.highlight.setBackgroundResource(R.drawable.wed_item_inner_bg);
			// A new listener on each bind ties the button to this position's item rather than the
			// item the recycled view held before.
			holder.setDefaultButton.setOnClickListener(new WeddingItemClickListener(this, item));
		}
		return convertView;
	}
}
