/*
 * Two-tab host for business weddings, built from a ViewPager fed by BizWedPagerAdapter, an
 * underline indicator, and two tab views. The selected tab is marked by its text colour. Index 0
 * is tab_mine and index 1 is tab_latest, and tabViews, tabTitles and each click listener's
 * position all follow that order. The home and list fragments are created here as package-visible
 * fields. The list fragment's receiver is registered on this activity for three actions and
 * unregistered in onDestroy.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.view.UnderlinePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BizWedActivity extends BaseFragmentActivity {
    private static final String TAG = BizWedActivity.class.getSimpleName();

    /**
     * Insertion order in onCreate fixes each tab's index.
     */
    private List<View> tabViews = new ArrayList<View>();

    private UnderlinePageIndicator pageIndicator;

    private BizWedPagerAdapter pagerAdapter;

    /**
     * Matched by index to tabViews, so the first title goes on tab_mine.
     */
    private String[] tabTitles = { "我的收藏", "最新" };

    ViewPager viewPager;

    BizWedHomeFragment homeFragment;

    BizWedListFragment listFragment;

    private BroadcastReceiver receiver;

    /**
     * Lets listener classes in the package reach the private selectTab.
     */
    static void onTabSelected(BizWedActivity activity, int index) {
        activity.selectTab(index);
    }

    /**
     * Logs an analytics event only for index 0 or 1. It then colours the tab at index green and
     * every other tab gray, so an index outside 0..1 leaves all tabs gray.
     */
    private void selectTab(int index) {
        if (0 == index) {
            MobclickAgent.onEvent(BizWedActivity.this, "FollowedBizWed");
        } else if (1 == index) {
            MobclickAgent.onEvent(BizWedActivity.this, "SelectWedLatestBizWed");
        }

        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            TextView textView = (TextView) view.findViewById(R.id.tab_text);

            if (i == index) {
                textView.setTextColor(getResources().getColor(R.color.biz_wed_tab_text_green));
            } else {
                textView.setTextColor(getResources().getColor(R.color.biz_wed_tab_text_gray));
            }
        }
    }

    /**
     * performClick runs the tab's own listener, following the same path as a user tap.
     */
    public final void clickLatestTab() {
        findViewById(R.id.tab_latest).performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_biz_wed_tab_home);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.tab_indicator);

        View tab;
        tab = findViewById(R.id.tab_mine);
        tabViews.add(tab);
        tab = findViewById(R.id.tab_latest);
        tabViews.add(tab);

        setTitleText(getResources().getString(R.string.title_biz_wed));

        homeFragment = new BizWedHomeFragment();
        listFragment = new BizWedListFragment();

        pagerAdapter = new BizWedPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        for (View v : tabViews) {
            // The two tabs are distinct views, so indexOf returns their insertion order, 0 and 1.
            int position = tabViews.indexOf(v);

            TextView textView = (TextView) v.findViewById(R.id.tab_text);
            textView.setText(tabTitles[position]);
            v.setOnClickListener(new BizWedActivityTabClickListener(this, position));
        }

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSelectionListener(new BizWedPageSelectListener(this));

        // Marks the first tab at start, which matches the pager's default page.
        selectTab(0);

        if (null != listFragment) {
            // The receiver object is owned by the list fragment but registered on this activity,
            // so broadcasts with these actions reach it while the activity lives.
            receiver = listFragment.receiver;
            IntentFilter filter = new IntentFilter();
            filter.addAction(AppGlobals.ACTION_BIZ_WED_CANCEL_FAVORITE);
            filter.addAction(AppGlobals.ACTION_BIZ_WED_FAVORITE);
            filter.addAction(AppGlobals.ACTION_CHANGE_TO_LATEST_BIZ_WED);

            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy unregisters the same object that was registered.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }
}
