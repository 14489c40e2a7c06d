package com.prilavia.marry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.prilavia.bean.AdItem;
import com.prilavia.setting.WebViewActivity;

/**
 * Opens the ad's page in WebViewActivity once the press animation has finished. An ad without a
 * page link does nothing.
 */
final class AdAnimationListener implements Animation.AnimationListener {
	final BizWedHomeFragment fragment;
	private final AdItem ad;

	AdAnimationListener(BizWedHomeFragment fragment, AdItem ad) {
		this.fragment = fragment;
		this.ad = ad;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (fragment.getActivity() == null || TextUtils.isEmpty(ad.adPageUrl)) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
		intent.putExtra("show_url", ad.adPageUrl);
		intent.putExtra("title", ad.title);
		fragment.startActivity(intent);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
