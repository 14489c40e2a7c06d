/*
 * Shows two pages of wedding friends, pending requests and joined friends, in a ViewPager with an
 * underline indicator and tappable tab headers. onCreate builds two WedFriendListFragment
 * instances that differ by their which_kind_list argument. It then wires the pager, tabs and
 * indicator, highlights the first tab and registers a receiver for ACTION_WED_FRIENDS_REFRESH.
 * finish returns both list counts to the caller, and onDestroy unregisters the receiver.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;
import com.prilavia.join.ContextHolder;
import com.prilavia.join.WedFriendListFragment;
import com.prilavia.view.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WedFriendActivity extends BaseFragmentActivity {
    ViewPager pager;
    WedFriendPagerAdapter pagerAdapter;
    WedFriendListFragment appliedFriendsFragment;
    WedFriendListFragment friendsFragment;
    TextView titleView;
    private UnderlinePageIndicator pageIndicator;
    private FragmentManager fragmentManager;
    public ContextHolder friendManager;
    private List<View> tabViews = new ArrayList<View>();
    /**
     * Titles in tab order, indexed by tab position: pending friends first, joined friends second.
     */
    private String[] tabTitles = new String[] {"待批准的亲友","已经加入的亲友"};
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new WedFriendBroadcastReceiver(this);

    @SuppressWarnings("deprecation")
    void highlightTab(int index) {
        for (int i = 0; i < tabViews.size(); ++i) {
            TextView label = (TextView) tabViews.get(i).findViewById(R.id.tab_label);
            if (i == index) {
                label.setTextColor(getResources().getColor(R.color.blue34));
            } else {
                label.setTextColor(getResources().getColor(R.color.tab_label_normal_color));
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("my_friend_num", friendsFragment.countItems());
        intent.putExtra("my_applying_friend_num",appliedFriendsFragment.countItems());
        Logger.info(TAG, "my_friend_num"+friendsFragment.countItems());
        Logger.info(TAG, "my_applying_friend_num"+appliedFriendsFragment.countItems());
        this.setResult(1100, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.show_fragment_layout);
        titleView = (TextView) findViewById(R.id.index_show_title);

        pager = (ViewPager) findViewById(R.id.index_view_pager_all);

        pageIndicator = (UnderlinePageIndicator)findViewById(R.id.page_indicator_underline);
        View tab1 = findViewById(R.id.index_view_pager_title_my_published);
        tabViews.add(tab1);
        View tab2 = findViewById(R.id.index_view_pager_title_my_favor);
        tabViews.add(tab2);

        friendManager = new ContextHolder(this);
        fragmentManager = getSupportFragmentManager();
        setTitleText("我的亲友");

        showMenuButton(new InviteFriendClickListener(this));

        Bundle args = new Bundle();
        appliedFriendsFragment = new WedFriendListFragment();
        // Each fragment gets its own Bundle so that the two which_kind_list values, 0 and 2, stay
        // separate.
        args.putInt("which_kind_list", 0);
        appliedFriendsFragment.setArguments(args);

        args = new Bundle();
        args.putInt("which_kind_list", 2);
        friendsFragment = new WedFriendListFragment();
        friendsFragment.setArguments(args);

        pagerAdapter = new WedFriendPagerAdapter(this, fragmentManager);
        pager.setAdapter(pagerAdapter);
        for (View view : tabViews) {
            // indexOf gives the tab's position, 0 or 1, which selects its title and is passed to
            // its click listener.
            int index = tabViews.indexOf(view);
            TextView label = (TextView) view.findViewById(R.id.tab_label);
            label.setText(tabTitles[index]);
            view.setOnClickListener(new WedFriendTabClickListener(this, index));
        }

        pageIndicator.setViewPager(pager);
        pageIndicator.setSelectionListener(new WedFriendPageSelectListener(this));
        // The first tab starts highlighted; later changes arrive through
        // WedFriendPageSelectListener.
        highlightTab(0);
        IntentFilter refreshFitler = new IntentFilter();
        refreshFitler.addAction(AppGlobals.ACTION_WED_FRIENDS_REFRESH);
        this.registerReceiver(refreshReceiver, refreshFitler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    private static final String TAG = WedFriendActivity.class.getSimpleName();
}
