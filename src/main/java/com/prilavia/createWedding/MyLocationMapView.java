/*
 * MapView that always consumes touches and hides the shared popup on a touch-up the map itself did
 * not handle.
 */
package com.prilavia.createWedding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyLocationMapView extends MapView {
    public MyLocationMapView(Context context) {
        super(context);
    }

    public MyLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLocationMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static, so every instance hides the same popup; WedAddress assigns it in onCreate.
     */
    static PopupOverlay popupOverlay = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!super.onTouchEvent(event)) {
            // 消隐泡泡
            if (popupOverlay != null && event.getAction() == MotionEvent.ACTION_UP) {
                popupOverlay.hidePop();
            }
        }
        // Reports the event as handled whatever the map did with it.
        return true;
    }
}
