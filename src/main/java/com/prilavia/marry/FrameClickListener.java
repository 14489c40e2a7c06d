/*
 * Reacts to a tap on one grid cell according to the activity's selectedTab. On tab 1, the drawable
 * becomes a new BitmapSticker overlay on bitmapView. On tab 2, it either becomes the frame bitmap
 * or, at two fixed positions, opens or closes an option panel. Tabs 1 and 2 each log their own
 * analytics event first, and any other tab does nothing.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.view.BitmapSticker;
import com.umeng.analytics.MobclickAgent;

final class FrameClickListener implements View.OnClickListener {
	final FrameAdapter adapter;
	private final int position;

	FrameClickListener(FrameAdapter frameAdapter, int i) {
		adapter = frameAdapter;
		position = i;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.activity.selectedTab == 1) {
			MobclickAgent.onEvent(adapter.activity, "ClickMapImgNum");
			BitmapSticker sticker = new BitmapSticker(adapter.activity,
					adapter.frameIds[position],
					adapter.activity.bitmapView);
			adapter.activity.bitmapView.addOverlay(sticker);
		} else if (adapter.activity.selectedTab != 2) {
		} else {
			MobclickAgent.onEvent(adapter.activity, "ClickFrameNum");
			// Position 9 toggles textPanel and position 10 toggles colorPanel. Opening one hides
			// the other and animates that panel's input views, while closing only hides it. The
			// drawables at these two positions are never set as frames.
			if (position == 9) {
				if (adapter.activity.textPanel.getVisibility() == View.GONE) {
					adapter.activity.textPanel.setVisibility(View.VISIBLE);
					adapter.activity.colorPanel.setVisibility(View.GONE);
					PrettifyActivity.startViewAnimation(adapter.activity, new View[] {
							adapter.activity.textInput,
							adapter.activity.dateView });
					return;
				}
				adapter.activity.textPanel.setVisibility(View.GONE);
			} else if (position == 10) {
				if (adapter.activity.colorPanel.getVisibility() == View.GONE) {
					adapter.activity.colorPanel.setVisibility(View.VISIBLE);
					adapter.activity.textPanel.setVisibility(View.GONE);
					PrettifyActivity.startViewAnimation(adapter.activity, new View[] {
							adapter.activity.colorTab,
							adapter.activity.clarityTab,
							adapter.activity.weightTab,
							adapter.activity.cuttingTab });
					return;
				}
				adapter.activity.colorPanel.setVisibility(View.GONE);
			} else {
				adapter.activity.bitmapView.setBitmapResource(adapter.frameIds[position]);
			}
		}
	}
}
