/*
 * On a map tap, replaces any pin with one at the tapped point, puts a placeholder title in the
 * address field, starts a reverse-geocode of the point, and records the point's coordinates as
 * decimal strings.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class MapTouchListener implements MKMapTouchListener {
    final WedAddress activity;

    MapTouchListener(WedAddress wedaddress) {
        activity = wedaddress;
    }

    @Override
    public final void onMapClick(GeoPoint geopoint) {
        activity.itemOverlay.removeAll();
        activity.pinItem = new OverlayItem(geopoint, "正在根据经纬度获取地址", "");
        activity.pinItem.setMarker(activity.getResources().getDrawable(R.drawable.pin_black));
        activity.itemOverlay.addItem(activity.pinItem);
        activity.mapView.refresh();
        activity.addressEdit.setText(activity.pinItem.getTitle());
        activity.search.reverseGeocode(geopoint);
        // E6 values are microdegrees, so 116397000 / 1e6 gives "116.397".
        activity.longitude = String.valueOf((double) geopoint.getLongitudeE6() / 1000000D) ;
        activity.latitude = String.valueOf((double) geopoint.getLatitudeE6() / 1000000D) ;
    }

    @Override
    public final void onMapDoubleClick(GeoPoint geopoint) {
    }

    @Override
    public final void onMapLongClick(GeoPoint geopoint) {
    }
}
