/*
 * Handles a pick in `BizWedListFragment`'s type popup. It closes the popup, shows the picked label
 * on the anchor view's `city_name` text, and logs an analytics event for positions 0–2. It then
 * maps the label to a type parameter and calls `changeType`, which reloads the list from the first
 * page.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {
	
	final BizWedListFragment fragment;
	private final PopupWindow popupWindow;
	private final String[] items;
	private final View view;
	
	StyleItemClickListener(BizWedListFragment fragment,
			PopupWindow popupWindow,
			String[] items,
			View view) {
		this.fragment=fragment;
		this.popupWindow=popupWindow;
		this.items=items;
		this.view=view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// 关闭弹出菜单
		popupWindow.dismiss();
		
		// 获取选择值
		String styleValue = items[position];
		TextView cityName = (TextView)this.view.findViewById(R.id.city_name);
		cityName.setText(styleValue);
		
		// 保存选择值
		String selectedvalue = "";
		
		// 友盟统计
		if (position == 0) {
			MobclickAgent.onEvent(fragment.getActivity(), "ClickStyleAll");
		} else if (position == 1) {
			MobclickAgent.onEvent(fragment.getActivity(), "ClickStylePhoto");
		} else if (position == 2) {
			MobclickAgent.onEvent(fragment.getActivity(), "ClickStyleService");
		}
		
		// 把选择项转换为类型参数，全部类型为空
		if (styleValue.equals("婚纱摄影")) {
			selectedvalue = "dress";
		} else if (styleValue.equals("婚庆服务")) {
			selectedvalue = "site";
		}
		
		fragment.changeType(selectedvalue);
		
	}
	
}
