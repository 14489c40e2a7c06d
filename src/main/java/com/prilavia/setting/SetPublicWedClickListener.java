/*
 * Click listener that calls SetPublicWed.savePublicState on its activity to save the public state.
 */
package com.prilavia.setting;

import android.view.View;

final class SetPublicWedClickListener implements View.OnClickListener {
	final SetPublicWed activity;
	
	SetPublicWedClickListener(SetPublicWed setPublicWed) {
		activity = setPublicWed;
	}
	
	@Override
	public final void onClick(View v) {
		SetPublicWed.savePublicState(activity);
	}
}
