/*
 * Applies a province picked in the popup, stores it, and resets the city field.
 */
package com.prilavia.createWedding;

import android.view.View;
import android.widget.AdapterView;

import com.prilavia.commons.AreaProvider;

final class ProvinceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ProvinceClickListener parent;
	private final AreaProvider provider;

	ProvinceItemClickListener(ProvinceClickListener rovinceclicklistener, AreaProvider areaprovider) {
		parent = rovinceclicklistener;
		provider = areaprovider;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		parent.activity.pickerPopup.dismiss();
		parent.activity.provinceEdit.setText(parent.activity.cityNames[i]);
		parent.activity.province = parent.activity.cityNames[i];
		String as[] = provider.getNamesByCategory(parent.activity.cityNames[i]);
		// A province with no cities is searched by its own name and sends an empty city. The city
		// field gets a single space so that PoiSearchClickListener's length check counts a city as
		// chosen.
		if(as.length <= 0){
			parent.activity.cityEdit.setText(" ");
			parent.activity.searchKeyword = parent.activity.cityNames[i];
			parent.activity.city = "";
		}else{
			parent.activity.cityEdit.setText("");
		}
	}
}
