/*
 * Fills the shared picker with every province name and shows it as a popup under provinceEdit,
 * with ProvinceItemClickListener handling the choice. cityNames holds the province names for now,
 * because the item listener indexes that same array.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.ListView;

import com.prilavia.commons.AreaProvider;
import com.prilavia.control.PopupHelper;

final class ProvinceClickListener implements View.OnClickListener {
	final WedAddress activity;
	private final AreaProvider provider;

	ProvinceClickListener(WedAddress wedAddress, AreaProvider provider) {
		this.activity = wedAddress;
		this.provider = provider;
	}

	@Override
	public final void onClick(View view) {
		activity.cityNames = provider.getCategories();
		ListView listview = (ListView) activity.pickerView.findViewById(R.id.listViewPlain);
		activity.pickerAdapter.setItems(activity.cityNames);
		activity.pickerAdapter.notifyDataSetChanged();
		listview.setAdapter(activity.pickerAdapter);
		// Height is one menu row per entry, so the popup grows with the number of provinces.
		int i = (int) activity.getResources().getDimension(R.dimen.menu_item_height)
				* activity.cityNames.length;
		activity.pickerPopup = PopupHelper.showPopup(activity, activity.provinceEdit, activity.pickerView,
				i, activity.provinceEdit.getWidth());
		listview.setOnItemClickListener(new ProvinceItemClickListener(this, provider));
	}

}
