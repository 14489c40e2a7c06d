/*
 * Marker overlay for map search results. Tapping a marker shows its title in a popup, and tapping
 * elsewhere on the map hides that popup. It works only through the fields of the WedAddress it is
 * given, so that object's poiNameText and popup must exist before taps arrive.
 */
package com.prilavia.createWedding;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prilavia.commons.CommonUtils;

/**
 * @ClassName: AddressItemizedOverlay
 * @Description:POI弹出框
 * 
 */
public final class AddressItemizedOverlay extends ItemizedOverlay
{
    
    final WedAddress address;
    
    public AddressItemizedOverlay(WedAddress address, MapView mapview)
    {
        super(null, mapview);
        this.address = address;
    }
    
    @Override
    public final boolean onTap(int index)
    {
        // Puts the item's title into poiNameText, snapshots that view as a bitmap and shows it, as
        // a one-element array, at the item's point. Returning true marks the tap as handled.
        OverlayItem item = this.getItem(index);
        address.poiNameText.setText(this.getItem(index).getTitle());
        Bitmap[] bitmap = new Bitmap[1];
        Bitmap cache = CommonUtils.captureViewCache(address.poiNameText);
        bitmap[0] = cache;
        address.popup.showPopup(
                bitmap,
                item.getPoint(), 32);
        return true;
    }
    
    @Override
    public final boolean onTap(GeoPoint point, MapView mapView)
    {
        if (address.popup != null)
        {
            address.popup.hidePop();
        }
        // Returns false so the map still processes the tap after the popup is hidden.
        return false;
    }
}
