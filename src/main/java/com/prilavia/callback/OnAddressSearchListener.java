/*
 * Callback with two entry points: address items with their raw POI search result, or one
 * address-info result.
 */
package com.prilavia.callback;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.prilavia.bean.addressItem;

import java.util.ArrayList;

public interface OnAddressSearchListener {
    void onPoiResult(ArrayList<addressItem> items, MKPoiResult result);
    void onAddressInfo(MKAddrInfo addressInfo);
}
