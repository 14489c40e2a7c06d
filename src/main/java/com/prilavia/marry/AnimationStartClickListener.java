/*
 * Plays the press animation built by the adapter on the tapped view; the animation's own listener
 * then does the real work.
 */
package com.prilavia.marry;

import android.view.View;
import android.view.animation.AnimationSet;

final class AnimationStartClickListener implements View.OnClickListener {
	final BizWedListAdapter adapter;
	private final AnimationSet animation;

	AnimationStartClickListener(BizWedListAdapter binder, AnimationSet set) {
		adapter = binder;
		this.animation = set;
	}

	public final void onClick(View v) {
		v.startAnimation(this.animation);
	}
}
