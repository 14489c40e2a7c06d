// Stand-in for the Baidu map SDK's MyLocationOverlay: draws the device's position (LocationData) as
// a dot with its accuracy circle; a tap on the dot goes to dispatchTap().
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    /** There is no compass on the stand-in map; the heading is not drawn. */
    public void enableCompass() {
    }

    protected boolean dispatchTap() {
        return false;
    }

    private GeoPoint position() {
        if (data == null || (data.latitude == 0 && data.longitude == 0)) {
            return null;
        }
        return new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6));
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        GeoPoint position = position();
        if (position == null) {
            return;
        }
        float[] xy = mapView.toScreen(position);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x402F6FD6);
        canvas.drawCircle(xy[0], xy[1], Math.max(mapView.metresToPixels(data.accuracy),
                mapView.dp(8)), paint);
        paint.setColor(0xFF2F6FD6);
        canvas.drawCircle(xy[0], xy[1], mapView.dp(6), paint);
    }

    @Override
    boolean tap(GeoPoint point, float x, float y, MapView mapView) {
        GeoPoint position = position();
        if (position == null) {
            return false;
        }
        float[] xy = mapView.toScreen(position);
        return Math.hypot(x - xy[0], y - xy[1]) <= mapView.dp(16) && dispatchTap();
    }
}
