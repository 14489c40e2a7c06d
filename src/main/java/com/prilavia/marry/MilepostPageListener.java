package com.prilavia.marry;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.prilavia.bean.LoveMilepostItem;
import com.prilavia.commons.Logger;

/**
 * Keeps the title and dot indicators of LoveMileHorizontal in step with its ViewPager. On each
 * page selection it shows that item's title and marks only the dot at the same index as selected.
 * Changes in scroll state are only logged.
 */
public final class MilepostPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * 构造函数
	 * 
	 * @param horizontal
	 */
	public MilepostPageListener(LoveMileHorizontal horizontal) {
		owner = horizontal;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Per ViewPager, 0 is SCROLL_STATE_IDLE, 1 is DRAGGING and 2 is SETTLING.
		if (state == 0) {
			Logger.info(LoveMileHorizontal.TAG, "当前图片=什么都没做" + state);
		} else if (state == 1) {
			Logger.info(LoveMileHorizontal.TAG, "当前图片=正在滑动" + state);
		} else if (state == 2) {
			Logger.info(LoveMileHorizontal.TAG, "当前状态=滑动完毕" + state);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// This assumes owner.items, owner.indicators and the pages share the same indices.
		String text = ((LoveMilepostItem) owner.items.get(position)).getTitle();
		owner.setTitleText(text);
		// Every dot is reset, so the dot of the previously selected page returns to unselected.
		for (int j = 0; j < owner.indicators.size(); j++) {
			ImageView bottomIcon = (ImageView) owner.indicators.get(j);
			if (j == position) {
				bottomIcon.setImageResource(R.drawable.love_miles_point_selected);
			} else {
				bottomIcon.setImageResource(R.drawable.love_miles_point_unselected);
			}
		}
	}

	LoveMileHorizontal owner;
}
