// Stand-in for the Baidu map SDK's Overlay: what MapView keeps in getOverlays(), draws and offers taps to.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {

    void draw(Canvas canvas, MapView mapView) {
    }

    /** A tap at screen (x, y), which is point on the map; true when this overlay takes it. */
    boolean tap(GeoPoint point, float x, float y, MapView mapView) {
        return false;
    }
}
