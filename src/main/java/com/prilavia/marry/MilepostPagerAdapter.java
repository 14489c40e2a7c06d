/*
 * Gives a ViewPager a fixed list of prebuilt page views. Each page view is itself the key object:
 * instantiateItem adds and returns it, destroyItem removes it, and isViewFromObject compares by
 * identity.
 */
package com.prilavia.marry;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 自定义ViewPager适配器
 */
final class MilepostPagerAdapter extends PagerAdapter {
	/**
	 * 构造函数
	 * 
	 * @param horizontal
	 * @param views
	 */
	public MilepostPagerAdapter(LoveMileHorizontal horizontal, ArrayList views) {
		this.owner = horizontal;
		this.pageViews = views;
	}

	/**
	 * 从ViewGroup中移出当前View
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		// The view is looked up by position, so the list must not change while the pager shows it.
		View view = this.pageViews.get(position);
		((ViewPager) container).removeView(view);
	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * 获取当前窗体界面数
	 */
	@Override
	public int getCount() {
		// A null list yields zero pages instead of failing.
		if (this.pageViews != null) {
			return this.pageViews.size();
		}
		return 0;
	}

	/**
	 * 初始化position位置的界面
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		// A view that already has a parent is not added again, because ViewGroup.addView throws
		// for a child that is already attached.
		if (this.pageViews.get(position).getParent() == null) {
			((ViewPager) container).addView(this.pageViews.get(position));
		}
		return this.pageViews.get(position);
	}

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	private ArrayList<View> pageViews = null;

	LoveMileHorizontal owner;
}
