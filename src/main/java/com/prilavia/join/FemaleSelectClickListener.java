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
		// Opens the choice dialog for "F" in the form's content view.
		WeddingHelper.showChoiceDialog(activity,
				activity.contentView, "F");
	}
}
