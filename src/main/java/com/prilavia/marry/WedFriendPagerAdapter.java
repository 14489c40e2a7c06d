/*
 * Feeds WedFriendActivity's view pager with appliedFriendsFragment and then friendsFragment. Each
 * is added only if the activity created it before building this adapter. getItem and getCount read
 * that fixed list, and destroyItem leaves the fragments in place.
 */
package com.prilavia.marry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * WedFriendActivity的ViewPager的adapter
 */
final class WedFriendPagerAdapter extends FragmentPagerAdapter {
	
	//==========================fields============================
	
	final WedFriendActivity activity;

	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	// ======================constructors and methods===========================

	public WedFriendPagerAdapter(
			WedFriendActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
		if(activity.appliedFriendsFragment!=null){
			fragments.add(activity.appliedFriendsFragment);
		}
		if(activity.friendsFragment!=null){
			fragments.add(activity.friendsFragment);
		}
	}
	
	@Override
	public final Fragment getItem(int position) {
	    
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
	    
		return fragments.size();
	}

	// 实现该方法，以解决notifyDataSetChanged()方法调用后,ViewPager却不会立即刷新的问题
	@Override
	public final int getItemPosition(Object object) {
	    
		// Every page is reported as gone, so after notifyDataSetChanged the pager removes and
		// re-adds all pages instead of keeping them. WedFriendBroadcastReceiver depends on this
		// when it calls notifyDataSetChanged after reloading both lists.
		return PagerAdapter.POSITION_NONE;
	}

	/**
	 * 空实现,不销毁页面中的fragment
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
	}
	
}
