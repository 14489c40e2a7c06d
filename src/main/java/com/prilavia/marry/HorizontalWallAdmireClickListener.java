package com.prilavia.marry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

/**
 * Like button for one photo. The network call runs on HorizontalWallAdmireThread so the UI thread never waits,
 * and the count view and layout go along for the later update.
 */
final class HorizontalWallAdmireClickListener implements View.OnClickListener {
	final HorizontalWallAdapter activity;
	ImgItem imgItem;
	private LinearLayout layoutView;
	private int position;
	private TextView countView;

	public HorizontalWallAdmireClickListener(HorizontalWallAdapter adapter, ImgItem image,
			int imageIndex, TextView countViews, LinearLayout layout) {
		this.activity = adapter;
		this.imgItem = image;
		this.position = imageIndex;
		this.countView = countViews;
		this.layoutView = layout;
	}

	@Override
	public final void onClick(View v) {
		ImgItem item = this.imgItem;
		int index = this.position;
		TextView countView = this.countView;
		LinearLayout layout = this.layoutView;
		MobclickAgent.onEvent(this.activity.activity, "ClickAdmire");
		new HorizontalWallAdmireThread(this, item, countView, layout, index).start();
	}
}
