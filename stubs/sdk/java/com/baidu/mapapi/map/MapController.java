// Stand-in for the Baidu map SDK's MapController: moves and zooms its MapView, at once (no animation).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    /** Zoom levels run from 3 (the world) to 19 (a street). */
    public void setZoom(float zoom) {
        mapView.zoom = Math.max(3f, Math.min(19f, zoom));
        mapView.invalidate();
    }

    /** Whether taps on the map reach the MKMapTouchListeners. */
    public void enableClick(boolean enabled) {
        mapView.clickEnabled = enabled;
    }

    /** The stand-in map is flat and north-up, so there is no tilt or rotation to allow. */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotationGesturesEnabled(boolean enabled) {
    }
}
