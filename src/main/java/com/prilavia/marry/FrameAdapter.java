/*
 * Adapter over an array of drawable ids that feeds the grid in PrettifyActivity; setFrameIds swaps
 * in another array. The cell for each position is built in getView and gets a FrameClickListener
 * that remembers its position. How the cell is laid out depends on the activity's selectedTab when
 * getView runs, so the same ids can render differently on another tab.
 */
package com.prilavia.marry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

/**
 * Grid of frame or sticker thumbnails for the current tab. Each cell is one fifth of
 * AppConfig.screenWidth wide.
 */
final class FrameAdapter extends BaseAdapter {
	final PrettifyActivity activity;
	int[] frameIds;

	public FrameAdapter(PrettifyActivity activity, int[] ids) {
		this.activity = activity;
		this.frameIds = ids;
	}

	public final void setFrameIds(int[] ids) {
		this.frameIds = ids;
	}

	@Override
	public final int getCount() {
		return this.frameIds.length;
	}

	@Override
	public final Object getItem(int position) {
		// The item is the drawable id itself, boxed; the item id is just the position.
		return Integer.valueOf(this.frameIds[position]);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, so convertView is ignored and no state carries
		// over between cells.
		View view = LayoutInflater.from(this.activity).inflate(2130903129,
				null);
		ImageView imageView = (ImageView) view.findViewById(2131296639);
		imageView.setImageResource(this.frameIds[position]);
		LinearLayout tabLayout2 = (LinearLayout) view
				.findViewById(2131296638);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout2
				.getLayoutParams();
		layoutParams.width = AppConfig.screenWidth / 5;
		// On tab 2, the image takes 0.7058824 of the cell width and 0.14705883 goes to padding on
		// each side, which sum to the whole cell. For screenWidth 1080, the cell is 216, the image
		// is 152 and each side pad is 31 after truncation, with 5dp above and below.
		if (this.activity.selectedTab == 2) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView
					.getLayoutParams();
			params2.width = (int) (AppConfig.screenWidth / 5.0f * 0.7058824f);
			imageView.setLayoutParams(params2);
			int h = (int) (AppConfig.screenWidth / 5.0f * 0.14705883f);
			int v = (int) CommonUtils.dpToPx(this.activity, 5.0f);
			tabLayout2.setPadding(h, v, h, v);
		}
		tabLayout2.setLayoutParams(layoutParams);
		imageView.setOnClickListener(new FrameClickListener(this, position));
		return view;
	}
}
