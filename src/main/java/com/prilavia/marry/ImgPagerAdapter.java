/*
 * Feeds a view pager with one PhotoDetailFragment per ImgItem, passing each fragment its item, the
 * user id, the wedding id and the show type as arguments. Each fragment gets a PagerItemListener
 * bound to its position, which edits this adapter's list and changeCount. It also gets a
 * PagerSelectListener, which forwards edit requests to itemCallback. The owner sets the three
 * callbacks, and the listeners skip any that are still null.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prilavia.bean.ImgItem;
import com.prilavia.callback.OnDoneListener;
import com.prilavia.callback.OnPairListener;

import java.util.ArrayList;
import java.util.List;

public final class ImgPagerAdapter extends FragmentStatePagerAdapter {

    public ImgPagerAdapter(FragmentManager fragmentmanager, List<ImgItem> list, String s, String s1, int i) {
        super(fragmentmanager);
        items = new ArrayList<ImgItem>();
        changeCount = 0;
        uid = s;
        // The caller's list itself is kept, replacing the empty one made above, so changes made
        // through the listeners also show in that list.
        items = list;
        wedId = s1;
        showType = i;
    }

    public final int getChangeCount() {
        return changeCount;
    }

    public final void setChangeCount(int i) {
        changeCount = i;
    }

    public final void setFinishCallback(OnDoneListener doneListner) {
        finishCallback = doneListner;
    }

    public final void setDataCallback(OnPairListener pl) {
        dataCallback = pl;
    }

    public final void setItemCallback(ItemEditCallback editcb) {
        itemCallback = editcb;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int pos) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImgItem", items.get(pos));
        bundle.putString("Uid", uid);
        bundle.putString("WedId", wedId);
        bundle.putInt("ShowType", showType);
        fragment.setArguments(bundle);
        fragment.setCounts(pos, items.size());
        fragment.setListener(new PagerItemListener(this, pos));
        fragment.setItemEditListener(new PagerSelectListener(this));
        return fragment;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged rebuilds all pages and edits or
        // deletions become visible.
        return -2;
    }

    List<ImgItem> items;
    private String uid;
    private String wedId;
    private int showType;
    int changeCount;
    OnDoneListener finishCallback;
    OnPairListener dataCallback;
    ItemEditCallback itemCallback;
}
