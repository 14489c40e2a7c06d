/*
 * Shows two WeddingListFragment pages in a ViewPager, with a tab header view for each page and an
 * UnderlinePageIndicator bound to the pager. onCreate builds both fragments, the adapter and the
 * tab views in that order, giving this activity to the adapter and to the click and page-selection
 * listeners. Tab order is the order of tabViews, which also indexes tabTitles and highlightTab.
 * finish() returns the count from each fragment to the caller under result code 1100.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.view.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: MyWeddingsActivity
 * </p>
 * <p>
 * Description: 包含两个tab的婚礼列表
 * </p>
 * 
 */
public class MyWeddingsActivity extends BaseFragmentActivity {
	private static final String TAG = MyWeddingsActivity.class.getSimpleName();
	ViewPager viewPager;
	WeddingListFragment joinedFragment;
	WeddingListFragment focusedFragment;
	private UnderlinePageIndicator underlineIndicator;
	private WeddingTabsAdapter pagerAdapter;
	private List<View> tabViews = new ArrayList<View>();
	private String[] tabTitles = { "已加入的婚礼", "已关注的婚礼" };

	/**
	 * Colours the tab at tabIndex blue and every other tab gray; an index outside 0..size-1 leaves
	 * all tabs gray.
	 */
	void highlightTab(int tabIndex) {
		for (int i = 0; i < tabViews.size(); i++) {
			TextView tv = (TextView) tabViews.get(i).findViewById(R.id.tab_title_text);
			if (i == tabIndex) {
				tv.setTextColor(getResources().getColor(R.color.indicator_blue_color));
			} else {
				tv.setTextColor(getResources().getColor(R.color.text_middle_gray));
			}
		}
	}

	/**
	 * Reads both fragment fields, so it needs onCreate to have run; if either is still null the
	 * call throws a NullPointerException before the result is set.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("my_joined_wed_num", joinedFragment.getWeddingCount());
		intent.putExtra("my_focused_wed_num", focusedFragment.getWeddingCount());
		setResult(1100, intent);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_my_weddings);
		viewPager = (ViewPager) findViewById(R.id.vp_central_content_view);
		underlineIndicator = (UnderlinePageIndicator) findViewById(R.id.tabs_indicator);
		View myJoinActBtn = findViewById(R.id.tab_join_marry);
		// The add order fixes the tab indexes: tab_join_marry is 0 and tab_focus_marry is 1,
		// matching the order of tabTitles.
		tabViews.add(myJoinActBtn);
		View focusMarryBtn = findViewById(R.id.tab_focus_marry);
		tabViews.add(focusMarryBtn);
		setTitleText("我的婚礼相册");
		showMenuButton(new InviteGuestClickListener(this));
		Bundle bundle1 = new Bundle();
		joinedFragment = new WeddingListFragment();
		// Each fragment reads its list kind from the "which_kind_list" argument: 4 for the joined
		// list and 3 for the focused list.
		bundle1.putInt("which_kind_list", 4);
		joinedFragment.setArguments(bundle1);
		Bundle bundle2 = new Bundle();
		bundle2.putInt("which_kind_list", 3);
		focusedFragment = new WeddingListFragment();
		focusedFragment.setArguments(bundle2);
		// Created only after both fragments exist, since the adapter is handed this activity and
		// its fragment fields.
		pagerAdapter = new WeddingTabsAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		for (View view : tabViews) {
			// indexOf gives the view's own position because the two views are distinct, so titles
			// and click indexes line up with the pager pages.
			int tabIndex = tabViews.indexOf(view);
			TextView titleText = (TextView) view.findViewById(R.id.tab_title_text);
			titleText.setText(tabTitles[tabIndex]);
			view.setOnClickListener(new WeddingTabClickListener(this, tabIndex));
		}
		// Bound after setAdapter so the indicator sees the pager's pages.
		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.setSelectionListener(new WeddingPageSelectListener(this));
		// Page 0 is the pager's starting page, so its tab is highlighted first.
		highlightTab(0);
	}
}
