package com.prilavia.join;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class FemaleSelectClickListener implements View.OnClickListener {
	final FriendRegister activity;

	FemaleSelectClickListener(FriendRegister activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// Marks "F" as the chosen sex on the form's content view.
		WeddingHelper.bindGenderStyle(activity,
				activity.contentView, "F");
	}
}
