/*
 * Current-location overlay whose tap shows a fixed label in a popup at the located point.
 */
package com.prilavia.createWedding;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prilavia.commons.CommonUtils;

/**
 * @ClassName: LocationOverlay
 * @Description: 用于显示当前定位点弹出窗口的Overlay
 * 
 */
public final class LocationOverlay extends MyLocationOverlay
{
    
    final WedAddress address;
    
    public LocationOverlay(WedAddress address, MapView mapview)
    {
        super(mapview);
        this.address = address;
    }
    
    @Override
    protected final boolean dispatchTap()
    {
        address.poiNameText.setText("我的位置");
        Bitmap bitmap = CommonUtils.captureViewCache(address.poiNameText);
        // Degrees are scaled to the integer microdegrees GeoPoint takes, truncating toward zero; a
        // latitude of 39.9151234 becomes 39915123.
        GeoPoint location = new GeoPoint(
                (int)(address.locationData.latitude * 1e6),
                (int)(address.locationData.longitude * 1e6));
        address.popup.showPopup(bitmap, location, 8);
        // Returning true consumes the tap.
        return true;
    }
}
