/*
 * Applies a choice from the publish-target dialog: logs an analytics event, stores the index as
 * the activity's album index, and shows that album's name and background, so the index must fit
 * both albumNames and albumBackgrounds.
 */
package com.prilavia.marry;

import com.umeng.analytics.MobclickAgent;

/**
 * Img group item selected.
 */
final class ImgGroupSelectListener implements OnItemSelectedListener {
	final ShareTargetClickListener owner;

	ImgGroupSelectListener(ShareTargetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(int index) {
		MobclickAgent.onEvent(owner.activity, "SendContentWhere");
		owner.activity.albumIndex = index;
		owner.activity.albumNameView.setText(owner.activity.albumNames[index]);
		owner.activity.albumNameView.setBackgroundResource(owner.activity.albumBackgrounds[index]);
	}
}
