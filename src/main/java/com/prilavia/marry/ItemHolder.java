/*
 * Holds the views of one wedding row, which getView stores in the row's tag so that a recycled row
 * can be rebound without new lookups.
 */
package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemHolder {

	SelectWedAdapter adapter;

	/**
	 * Bound to R.id.focusButton. A click on it leads through OnItemFocusClick to the exit or
	 * unfollow confirmation.
	 */
	TextView actionButton;

	/**
	 * 女生头像
	 */
	ImageView brideAvatar;

	/**
	 * 两个人姓名，用“&”隔离
	 */
	TextView coupleNames;

	/**
	 * 男生头像
	 */
	ImageView groomAvatar;

	/**
	 * 条目内容区域
	 */
	LinearLayout itemContainer;

	/**
	 * 状态区域
	 */
	LinearLayout statusLayout;

	/**
	 * 分组标签，只在每组第一项显示
	 */
	TextView typeLabel;

	/**
	 * 婚礼名称
	 */
	TextView weddingName;

	/**
	 * 婚礼时间
	 */
	TextView weddingDate;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	ItemHolder(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}
}
