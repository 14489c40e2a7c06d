// Stand-in for the Baidu map SDK's BMapManager (the map engine): nothing to load or authorise, so
// init always succeeds and start/stop/destroy have nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
