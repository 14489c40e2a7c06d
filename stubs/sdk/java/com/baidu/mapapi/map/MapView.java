// Stand-in for the Baidu map SDK's MapView: a plain View (no tiles, no network) that keeps centre,
// zoom and overlays, draws the overlays flat, pans on drag and passes taps to overlays and listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<MKMapTouchListener> touchListeners = new ArrayList<MKMapTouchListener>();
    GeoPoint center = new GeoPoint(39915000, 116404000);
    float zoom = 12f;
    boolean clickEnabled = true;
    PopupOverlay popup;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** The stand-in draws no zoom buttons. */
    public void setBuiltInZoomControls(boolean show) {
    }

    public void regMapTouchListner(MKMapTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Redraws after overlays or their items changed. */
    public void refresh() {
        invalidate();
    }

    /** Nothing is held outside the view, so pausing, resuming and destroying free nothing. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("map_center_lat", center.getLatitudeE6());
        outState.putInt("map_center_lng", center.getLongitudeE6());
        outState.putFloat("map_zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("map_zoom")) {
            center = new GeoPoint(savedInstanceState.getInt("map_center_lat"),
                    savedInstanceState.getInt("map_center_lng"));
            zoom = savedInstanceState.getFloat("map_zoom");
            invalidate();
        }
    }

    // A flat projection: at zoom z one pixel spans 360 / (256 * 2^z) degrees both ways, around
    // the centre at the middle of the view.
    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    float[] toScreen(GeoPoint point) {
        double scale = degreesPerPixel() * 1e6;
        return new float[] {
                (float) (getWidth() / 2.0 + (point.getLongitudeE6() - center.getLongitudeE6()) / scale),
                (float) (getHeight() / 2.0 - (point.getLatitudeE6() - center.getLatitudeE6()) / scale) };
    }

    GeoPoint fromScreen(float x, float y) {
        double scale = degreesPerPixel() * 1e6;
        return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) * scale),
                (int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) * scale));
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    float metresToPixels(float metres) {
        return (float) (metres / 111320.0 / degreesPerPixel());
    }

    /** Draws a marker with its bottom centre on (x, y); without a drawable, a red dot. */
    void drawMarker(Canvas canvas, Drawable marker, float x, float y) {
        if (marker == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFD03030);
            canvas.drawCircle(x, y, dp(8), paint);
            return;
        }
        int w = Math.max(marker.getIntrinsicWidth(), 1);
        int h = Math.max(marker.getIntrinsicHeight(), 1);
        marker.setBounds((int) x - w / 2, (int) y - h, (int) x + w - w / 2, (int) y);
        marker.draw(canvas);
    }

    /** Whether a tap at (tapX, tapY) hits the marker drawn at (x, y), give or take a finger's width. */
    boolean markerContains(Drawable marker, float x, float y, float tapX, float tapY) {
        float slop = dp(12);
        float w = marker == null ? dp(16) : Math.max(marker.getIntrinsicWidth(), 1);
        float h = marker == null ? dp(8) : Math.max(marker.getIntrinsicHeight(), 1);
        float bottom = marker == null ? y + dp(8) : y;
        return tapX >= x - w / 2 - slop && tapX <= x + w / 2 + slop
                && tapY >= bottom - h - slop && tapY <= bottom + slop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFECE8DC);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this);
        }
        if (popup != null) {
            popup.draw(canvas);
        }
    }

    /**
     * A drag pans the map; a tap goes to the popup, then to the overlays from the top down, and,
     * if none takes it, to the MKMapTouchListeners. True when the popup or an overlay took the tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = x;
            downY = lastY = y;
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (dragging || Math.hypot(x - downX, y - downY) > dp(8)) {
                dragging = true;
                double scale = degreesPerPixel() * 1e6;
                center = new GeoPoint((int) Math.round(center.getLatitudeE6() + (y - lastY) * scale),
                        (int) Math.round(center.getLongitudeE6() - (x - lastX) * scale));
                lastX = x;
                lastY = y;
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_UP:
            return dragging || tap(x, y);
        default:
            return false;
        }
    }

    private boolean tap(float x, float y) {
        if (popup != null && popup.tap(x, y)) {
            return true;
        }
        GeoPoint point = fromScreen(x, y);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).tap(point, x, y, this)) {
                return true;
            }
        }
        if (clickEnabled) {
            for (MKMapTouchListener listener : new ArrayList<MKMapTouchListener>(touchListeners)) {
                listener.onMapClick(point);
            }
        }
        return false;
    }
}
