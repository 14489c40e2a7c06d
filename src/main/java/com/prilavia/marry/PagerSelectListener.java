/*
 * Passes a page's edit request up to the adapter's itemCallback, and does nothing while that
 * callback is unset.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

final class PagerSelectListener implements ItemEditCallback {

    PagerSelectListener(ImgPagerAdapter imgpageradapter) {
        this.adapter = imgpageradapter;
    }

    @Override
    public final void onItemEdit(ImgItem item) {
        if(adapter.itemCallback != null) {
            adapter.itemCallback.onItemEdit(item);
        }
    }

    final ImgPagerAdapter adapter;
}
