package com.prilavia.marry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavia.commons.AppGlobals;

/**
 * Item of the type or city popup of BizWedHomeFragment: shows the choice on the menu button and
 * reloads the list with it. "全部…" (position 0) clears the filter.
 */
final class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {

	final BizWedHomeFragment fragment;
	private final PopupWindow popupWindow;
	private final String[] items;
	private final View view;

	HomeMenuItemClickListener(BizWedHomeFragment fragment, PopupWindow popupWindow,
			String[] items, View view) {
		this.fragment = fragment;
		this.popupWindow = popupWindow;
		this.items = items;
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		popupWindow.dismiss();

		String value = items[position];
		// this.view is the menu button that opened the popup.
		TextView cityName = (TextView) this.view.findViewById(R.id.city_name);
		cityName.setText(value);

		if (items[0].equals(BizWedHomeFragment.getTypeItems()[0])) {
			// 把选择项转换为类型参数，全部类型为空
			String type = "";
			if (value.equals("婚纱摄影")) {
				type = "dress";
			} else if (value.equals("婚庆服务")) {
				type = "site";
			}
			fragment.filterByType(type);
		} else {
			// City i-1 of AppGlobals.cityList sits at items[i]; its code is the filter value.
			String city = "";
			if (position > 0 && AppGlobals.cityList != null && position - 1 < AppGlobals.cityList.size()) {
				city = AppGlobals.cityList.get(position - 1).city_code;
			}
			fragment.filterByCity(city);
		}
	}
}
