/*
 * Adapts map search callbacks into OnAddressSearchListener calls. Reverse-geocoding results go to
 * onAddressInfo, and POI search results are converted into addressItem lists for onPoiResult. The
 * route, bus, detail, share and suggestion callbacks are empty, so those searches never reach the
 * callback.
 */
package com.prilavia.createWedding;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.prilavia.bean.addressItem;
import com.prilavia.callback.OnAddressSearchListener;

import java.util.ArrayList;
import java.util.Iterator;

final class SearchResultListener implements MKSearchListener
{
    
    final AddressSearchContextHolder addressHolder;
    private final OnAddressSearchListener callback;
    
    SearchResultListener(AddressSearchContextHolder addressHolder,
            OnAddressSearchListener callback)
    {
        this.addressHolder = addressHolder;
        this.callback = callback;
    }
    
    /**
     * The error code is not checked here; any non-null result of type 1 is forwarded.
     */
    @Override
    public final void onGetAddrResult(MKAddrInfo res, int error)
    {
        // 地址检索: only reverse geocoding results (type 1) are forwarded
        if (res != null && res.type == 1)
        {
            callback.onAddressInfo(res);
        }
    }
    
    @Override
    public final void onGetBusDetailResult(MKBusLineResult result, int error)
    {
        // 公交路线结果
    }
    
    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error)
    {
        // 驾乘路线结果
    }
    
    @Override
    public final void onGetPoiDetailSearchResult(int type, int error)
    {
        // POI 详情查询结果
    }
    
    @Override
    public final void onGetPoiResult(MKPoiResult res, int type, int error)
    { // poi搜索
        // onPoiResult gets one of three outcomes. These are a filled list with the result, an
        // empty list with the result when nothing was found, or null for both when error is
        // nonzero or res is null. The callback must handle the null case.
        if (error == 0 && res != null)
        {
            // A successful search with zero POIs reports an empty list.
            if (res.getCurrentNumPois() > 0)
            { // 数据
                ArrayList<addressItem> newList = new ArrayList<addressItem>();
                // Each POI from getAllPoi becomes an addressItem with its address, name and point
                // copied over, in the same order.
                Iterator<MKPoiInfo> iterator = res.getAllPoi().iterator();
                while (iterator.hasNext())
                {
                    MKPoiInfo poiInfo = iterator.next();
                    final addressItem item = new addressItem();
                    item.setAddress(poiInfo.address);
                    item.setName(poiInfo.name);
                    item.setGp(poiInfo.pt);
                    newList.add(item);
                }
                // 检索成功
                callback.onPoiResult(newList, res);
            }
            else
            {
                // Even with no POIs, res is still passed so the caller can inspect it.
                callback.onPoiResult(new ArrayList<addressItem>(), res);
            }
        }
        else
        {
            callback.onPoiResult(null, null);
        }
    }
    
    @Override
    public final void onGetShareUrlResult(MKShareUrlResult result, int type,
            int error)
    {
    }
    
    @Override
    public final void onGetSuggestionResult(MKSuggestionResult result, int error)
    {
        // 联想建议
    }
    
    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult result,
            int error)
    {
        // 公交路线结果
    }
    
    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
            int error)
    {
        // 步行路线结果
    }
}
