/*
 * Supplies a ViewPager with one PhotoWallFragment per BizWedImgItem, each built on demand from the
 * list given to the constructor. The wedding id and type go into every page's argument Bundle
 * along with that page's item, and each page is told its index and the total count. Because
 * getItemPosition always answers POSITION_NONE, notifyDataSetChanged makes the pager rebuild every
 * page instead of reusing the existing ones.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prilavia.bean.BizWedImgItem;
import com.prilavia.callback.OnPairListener;

import java.util.ArrayList;
import java.util.List;

public final class BizWedImgPagerAdapter extends FragmentStatePagerAdapter {
    private List<BizWedImgItem> imgItems = new ArrayList<BizWedImgItem>();

    public BizWedImgPagerAdapter(FragmentManager fm,
            List<BizWedImgItem> imgItems, String wedId, String wedType) {
        super(fm);
        this.imgItems = imgItems;
        this.wedId = wedId;
        this.wedType = wedType;
    }

    OnPairListener listener;

    public final void setListener(OnPairListener that) {
        listener = that;
    }

    private String wedId;
    private String wedType;

    @Override
    public final int getCount() {
        return imgItems.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoWallFragment fragment = new PhotoWallFragment();
        Bundle args = new Bundle();
        args.putSerializable("biz_img_item", imgItems.get(position));
        args.putString("biz_wed_id", wedId);
        args.putString("biz_wed_type", wedType);
        fragment.setArguments(args);
        // Passes the zero-based index and the list size, so the third of five items gets (2, 5).
        fragment.setCounts(position, imgItems.size());
        fragment.setListener(new ResultForwarder(this));
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
