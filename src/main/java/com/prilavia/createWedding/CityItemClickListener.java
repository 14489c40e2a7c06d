/*
 * Handles a city picked in the popup: closes it, shows the name, and stores it both as the keyword
 * for POI searches and as the city sent on confirm.
 */
package com.prilavia.createWedding;

import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CityClickListener parent;

	CityItemClickListener(CityClickListener cityclicklistener) {
		parent = cityclicklistener;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		parent.activity.pickerPopup.dismiss();
		parent.activity.cityEdit.setText(parent.activity.cityNames[i]);
		parent.activity.searchKeyword = parent.activity.cityNames[i];
		parent.activity.city = parent.activity.searchKeyword;
	}
}
