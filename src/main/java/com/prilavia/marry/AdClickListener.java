package com.prilavia.marry;

import android.view.View;
import android.view.animation.AnimationSet;

/**
 * A click on the ad only starts the press animation; the ad opens in the animation's end listener.
 */
final class AdClickListener implements View.OnClickListener {
	final BizWedHomeFragment fragment;
	private final AnimationSet animation;

	AdClickListener(BizWedHomeFragment fragment, AnimationSet set) {
		this.fragment = fragment;
		this.animation = set;
	}

	@Override
	public final void onClick(View v) {
		v.startAnimation(this.animation);
	}
}
