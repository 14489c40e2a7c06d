/*
 * Supplies BizWedActivity's view pager with at most two fragments, which are taken from the
 * activity once, in the constructor: listFragment first, then homeFragment. Page positions index
 * straight into that list, and the list does not change later.
 */
package com.prilavia.marry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * BizWedActivity的ViewPager的adapter
 */
final class BizWedPagerAdapter extends FragmentPagerAdapter {
	
	//==========================fields============================
	
	final BizWedActivity activity;

	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	// ======================constructors and methods===========================

	public BizWedPagerAdapter(
			BizWedActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
		// A null fragment is skipped rather than added. For example, if listFragment is null,
		// homeFragment becomes page 0 and getCount returns 1.
		if(activity.listFragment!=null){
			fragments.add(activity.listFragment);
		}
		if(activity.homeFragment!=null){
			fragments.add(activity.homeFragment);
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

	/**
	 * 空实现,不销毁页面中的fragment
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
	}
	
}
