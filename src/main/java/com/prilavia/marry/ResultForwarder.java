/*
 * Forwards each share result's type and text to the owner's listener as a pair, and drops the
 * result when no listener is set.
 */
package com.prilavia.marry;

final class ResultForwarder implements OnShareInfoListener {
	final BizWedImgPagerAdapter owner;

	ResultForwarder(BizWedImgPagerAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public final void onShare(String type, String result) {
		if (owner.listener != null) {
			owner.listener.onPair(type, result);
		}
	}
}
