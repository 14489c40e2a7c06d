// Stand-in for the Baidu map SDK's PopupOverlay: one bubble of bitmaps above a map point, drawn by
// MapView; a tap on one of its bitmaps goes to the PopupClickListener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {

    private final MapView mapView;
    private final PopupClickListener listener;
    private Bitmap[] bitmaps;
    private GeoPoint point;
    private int yOffset;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
        mapView.popup = this;
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        showPopup(new Bitmap[] { bitmap }, point, yOffset);
    }

    public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
        this.bitmaps = bitmaps;
        this.point = point;
        this.yOffset = yOffset;
        mapView.invalidate();
    }

    public void hidePop() {
        bitmaps = null;
        mapView.invalidate();
    }

    /** Left edge of each bitmap, then the right edge of the last; the row is centred on the point. */
    private float[] edges(float x) {
        float width = 0;
        for (Bitmap bitmap : bitmaps) {
            width += bitmap == null ? 0 : bitmap.getWidth();
        }
        float[] edges = new float[bitmaps.length + 1];
        edges[0] = x - width / 2;
        for (int i = 0; i < bitmaps.length; i++) {
            edges[i + 1] = edges[i] + (bitmaps[i] == null ? 0 : bitmaps[i].getWidth());
        }
        return edges;
    }

    void draw(Canvas canvas) {
        if (bitmaps == null) {
            return;
        }
        float[] xy = mapView.toScreen(point);
        float[] edges = edges(xy[0]);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], edges[i], xy[1] - yOffset - bitmaps[i].getHeight(), null);
            }
        }
    }

    boolean tap(float x, float y) {
        if (bitmaps == null) {
            return false;
        }
        float[] xy = mapView.toScreen(point);
        float[] edges = edges(xy[0]);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null && x >= edges[i] && x < edges[i + 1]
                    && y <= xy[1] - yOffset && y >= xy[1] - yOffset - bitmaps[i].getHeight()) {
                if (listener != null) {
                    listener.onClickedPopup(i);
                }
                return true;
            }
        }
        return false;
    }
}
