/*
 * Join action of the wedding list fragment. It records the same analytics event as the adapter
 * header and opens FindWeds through the fragment's activity.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.FindWeds;
import com.umeng.analytics.MobclickAgent;

final class OnJoinOthersClick implements View.OnClickListener {

	final WeddingListFragment fragment;

	OnJoinOthersClick(WeddingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "SelectWedJoinOthersWed");
		Intent intent = new Intent(fragment.getActivity(), FindWeds.class);
		fragment.getActivity().startActivity(intent);
	}
}
