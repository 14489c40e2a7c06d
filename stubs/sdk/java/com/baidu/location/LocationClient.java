// Stand-in for the Baidu location SDK's LocationClient: reports the position set by the System
// properties baidu.location.lat/.lng/.addr/.province/.city (default: Beijing) on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private int scanSpan;
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    /**
     * This stub ignores the context and binds to no location service, unlike the Baidu SDK.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    /** Asks for a fix now; it arrives on the main thread while the client is started. */
    public void requestLocation() {
        mainHandler.removeCallbacks(fix);
        mainHandler.post(fix);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(fix);
    }

    private void report() {
        if (!started) {
            return;
        }
        // Every fix in this stub reports the same 40-metre accuracy, unlike the Baidu SDK, where
        // the radius comes from the actual fix.
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", "39.913900")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "116.411000")),
                40f,
                System.getProperty("baidu.location.addr", "北京市东城区东长安街33号"),
                System.getProperty("baidu.location.province", "北京市"),
                System.getProperty("baidu.location.city", "北京市"));
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && scanSpan >= 1000) {
            mainHandler.postDelayed(fix, scanSpan);
        }
    }
}
