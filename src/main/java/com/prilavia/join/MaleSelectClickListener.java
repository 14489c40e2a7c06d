package com.prilavia.join;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class MaleSelectClickListener implements View.OnClickListener {
	final FriendRegister activity;

	MaleSelectClickListener(FriendRegister activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// Marks "M" as the chosen sex on the form's content view.
		WeddingHelper.bindGenderStyle(activity,
				activity.contentView, "M");
	}
}
