// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of marked points, drawn by MapView, whose
// taps go to onTap(index), or to onTap(point, mapView) when no item is hit.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {

    private final Drawable defaultMarker;
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public void removeAll() {
        items.clear();
    }

    public boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    private Drawable markerOf(OverlayItem item) {
        return item.marker != null ? item.marker : defaultMarker;
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        for (OverlayItem item : items) {
            float[] xy = mapView.toScreen(item.getPoint());
            mapView.drawMarker(canvas, markerOf(item), xy[0], xy[1]);
        }
    }

    @Override
    boolean tap(GeoPoint point, float x, float y, MapView mapView) {
        // The topmost (last added) item under the finger takes the tap.
        for (int i = items.size() - 1; i >= 0; i--) {
            float[] xy = mapView.toScreen(items.get(i).getPoint());
            if (mapView.markerContains(markerOf(items.get(i)), xy[0], xy[1], x, y)) {
                return onTap(i);
            }
        }
        return onTap(point, mapView);
    }
}
