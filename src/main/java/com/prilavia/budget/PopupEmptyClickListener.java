/*
 * Click listener with an empty onClick; it only stores its StateClickListener owner.
 */
package com.prilavia.budget;

import android.view.View;

final class PopupEmptyClickListener implements View.OnClickListener {
	final StateClickListener owner;

    PopupEmptyClickListener(StateClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
	}
}
