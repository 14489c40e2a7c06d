/*
 * Receives the search SDK's answers for the address screen. A reverse-geocode result becomes the
 * address text, the stored addressName and the pin's title. A POI page is appended to the results
 * list, and the first page also creates the adapter and its click and scroll listeners. hasLocated
 * is set at the end to allow the next page load.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.prilavia.bean.addressItem;
import com.prilavia.callback.OnAddressSearchListener;

import java.util.ArrayList;

final class PoiSearchListener implements OnAddressSearchListener {
    final WedAddress activity;

    PoiSearchListener(WedAddress wedaddress) {
        activity = wedaddress;
    }

    @Override
    public final void onAddressInfo(MKAddrInfo mkaddrinfo) {
        activity.addressEdit.setText(mkaddrinfo.strAddr);
        activity.addressName = mkaddrinfo.strAddr;
        // pinItem must already exist, so this depends on a map tap having placed the pin.
        activity.pinItem.setTitle(mkaddrinfo.strAddr);
    }

    @Override
    public final void onPoiResult(ArrayList<addressItem> items, MKPoiResult mkpoiresult) {
    	activity.selectedIndex = 1;
    	WedAddress.updateListPanel(activity, activity.selectedIndex);
    	// Both being null means there is nothing to show, but the panel state above has already
    	// been updated.
    	if(items == null && mkpoiresult == null){
    		return;
    	}
    	ListView listview = (ListView) activity.listPanel.findViewById(R.id.list);
    	if(items.size() > 0){
    		listview.setVisibility(View.VISIBLE);
    	}else{
    		listview.setVisibility(View.GONE);
    	}
    	if (activity.adapter == null) {
    		activity.adapter = new AddressItemAdapter(new ContextHolder(activity));
    		activity.adapter.addItems(items);
    		listview.setAdapter(activity.adapter);
    		listview.setOnScrollListener(new PoiScrollListener(this));
    		listview.setOnItemClickListener(new PoiItemClickListener(this));
    	} else {
    		activity.adapter.addItems(items);
    		activity.adapter.notifyDataSetChanged();
    	}
    	activity.hasLocated = true;
    }

}
