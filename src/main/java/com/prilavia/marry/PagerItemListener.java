/*
 * Receives a page's edit, share and delete events and applies them to the adapter's shared list.
 * Edits and deletes bump changeCount, and a share goes to dataCallback when it is set.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

final class PagerItemListener implements PhotoDetailCallback {

    PagerItemListener(ImgPagerAdapter imgpageradapter, int pos) {
        this.adapter = imgpageradapter;
        position = pos;
    }

    @Override
    public final void onItemChanged(ImgItem item) {
        adapter.changeCount = adapter.changeCount + 1;
        // position was fixed when the fragment was made; POSITION_NONE rebuilds the pages, so new
        // fragments get current positions.
        adapter.items.set(position, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onShare(String path, String url) {
        if(adapter.dataCallback != null) {
            adapter.dataCallback.onPair(path, url);
        }
    }

    @Override
    public final void onItemDeleted(ImgItem item) {
        adapter.changeCount = adapter.changeCount + 1;
        adapter.items.remove(item);
        if(adapter.items.size() > 0) {
            adapter.notifyDataSetChanged();
        } else if(adapter.finishCallback != null) {
            adapter.finishCallback.onDone();
        }
    }

    final ImgPagerAdapter adapter;
    private final int position;
}
