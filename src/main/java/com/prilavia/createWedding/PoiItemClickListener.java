/*
 * Handles a tap on a POI search result. The place's name goes into the address field and its
 * coordinates into longitude and latitude, then the pin moves there and the map pans to it. The
 * results panel is hidden after the choice.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.OverlayItem;
import com.prilavia.bean.addressItem;

import java.util.ArrayList;

final class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PoiSearchListener parent;

	PoiItemClickListener(PoiSearchListener poisearchlistener) {
		parent = poisearchlistener;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		AddressItemAdapter addressitemadapter = parent.activity.adapter;
		// Position i indexes the adapter's live list, which matches the rows because this list
		// view shows that adapter.
		ArrayList<addressItem> addressItems =  addressitemadapter.getItems();
		parent.activity.addressEdit.setText(addressItems.get(i).getName());
		parent.activity.listPanel.setVisibility(View.GONE);
		parent.activity.longitude = String.valueOf((double) addressItems.get(i).getGp().getLongitudeE6() / 1000000D) ;
		parent.activity.latitude = String.valueOf((double) addressItems.get(i).getGp().getLatitudeE6() / 1000000D) ;
		// addressName is stored as the address followed by the name in brackets, for example "1
		// Main St[City Hall]".
		parent.activity.addressName = new StringBuilder(String.valueOf(addressItems.get(i).getAddress())).append("[").append(addressItems.get(i).getName()).append("]").toString();
		parent.activity.itemOverlay.removeAll();
		parent.activity.pinItem = new OverlayItem(addressItems.get(i).getGp(), addressItems.get(i).getAddress(), "");
		parent.activity.pinItem.setMarker(parent.activity.getResources().getDrawable(R.drawable.pin_black));
		parent.activity.itemOverlay.addItem(parent.activity.pinItem);
		parent.activity.mapView.refresh();
		parent.activity.mapController.animateTo(addressItems.get(i).getGp());
	}
}
