/*
 * Opens a popup list of the cities for the province in provinceEdit, reusing the picker view and
 * adapter that ProvinceClickListener also fills. CityItemClickListener handles the pick and reads
 * the same cityNames array, so that array must stay as it is while the popup is open.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.prilavia.commons.AreaProvider;
import com.prilavia.control.PopupHelper;

final class CityClickListener implements android.view.View.OnClickListener {
	final WedAddress activity;
	private final AreaProvider provider;

	CityClickListener(WedAddress wedaddress, AreaProvider areaprovider) {
		activity = wedaddress;
		provider = areaprovider;
	}

	@Override
	public final void onClick(View view) {
		String s = activity.provinceEdit.getText().toString();
		activity.cityNames = provider.getNamesByCategory(s);
		if (s.length() <= 0) {
			Toast.makeText(activity, "请先选择省份", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.cityNames.length == 0) {
			String cityError = activity.getString(R.string.city_error).replace("X", s);
			Toast.makeText(activity, cityError, Toast.LENGTH_SHORT).show();
			return;
		}
		ListView listview = (ListView) activity.pickerView.findViewById(R.id.listViewPlain);
		activity.pickerAdapter.setItems(activity.cityNames);
		activity.pickerAdapter.notifyDataSetChanged();
		listview.setAdapter(activity.pickerAdapter);
		// Popup height is one menu row per city, so 5 cities at a 48 px row give 240 px.
		int i = (int) activity.getResources().getDimension(R.dimen.menu_item_height)
				* activity.cityNames.length;
		activity.pickerPopup = PopupHelper.showPopup(activity, activity.cityEdit, activity.pickerView,
				i, activity.cityEdit.getWidth());
		listview.setOnItemClickListener(new CityItemClickListener(this));
	}

}
