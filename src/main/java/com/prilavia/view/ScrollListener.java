package com.prilavia.view;

import android.widget.AbsListView;

/**
 * 列表滾動監聽器
 */
public interface ScrollListener extends AbsListView.OnScrollListener {
}
