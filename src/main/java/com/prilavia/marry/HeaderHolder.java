package com.prilavia.marry;

import android.view.View;

/**
 * Holds the three header entries, found once and stored as the tag of the header view.
 */
final class HeaderHolder {

	SelectWedAdapter adapter;

	/**
	 * 区域1，创建婚礼区域
	 */
	View createButton;

	/**
	 * 区域2，加入别人婚礼区域
	 */
	View joinButton;

	/**
	 * 区域3，浏览婚礼区域
	 */
	View browseButton;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	HeaderHolder(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}
}
