/*
 * Holds the icon, name, download button and container views of one recommended-app row, so getView
 * can reuse them from the row's tag.
 */
package com.prilavia.setting;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RecAppViewHolder {
	final RecAppAdapter adapter;
	
	RecAppViewHolder(RecAppAdapter adapter) {
		this.adapter = adapter;
	}
	//图标
	public ImageView icon;
	//应用名称
	public TextView name;
	//下载按钮
	public TextView downloadButton;
	//容器
	public LinearLayout container;
}
