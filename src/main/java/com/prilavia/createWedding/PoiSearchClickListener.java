/*
 * Starts a POI search for the text in addressEdit within the searchKeyword city, first requiring a
 * province and a city whenever the city panel is showing.
 */
package com.prilavia.createWedding;

import android.view.View;
import android.widget.Toast;

final class PoiSearchClickListener implements View.OnClickListener {
    final WedAddress activity;

    PoiSearchClickListener(WedAddress wedaddress) {
        activity = wedaddress;
    }

    @Override
    public final void onClick(View view) {
    	if (activity.cityPanel.getVisibility() == View.VISIBLE && (activity.provinceEdit.getText().length() == 0 || activity.cityEdit.length() == 0)) {
    		Toast.makeText(activity, "请选择省市", Toast.LENGTH_SHORT).show();
    		return;
    	}
        String s = activity.addressEdit.getText().toString();
        if(s.length() > 0){
        	if(activity.adapter != null){
        		// Earlier results are cleared here because PoiSearchListener appends each page to
        		// the adapter.
        		activity.adapter.clear();
        		activity.adapter.notifyDataSetChanged();
        	}
        	// Resets paging so that PoiScrollListener asks for page index 1 next.
        	activity.selectedPosition = 1;
            activity.search.poiSearchInCity(activity.searchKeyword, s);
            activity.listPanel.setVisibility(View.VISIBLE);
            activity.selectedIndex = 0;
            WedAddress.updateListPanel(activity, activity.selectedIndex);
        }
    }
}
