/*
 * Creates and initialises a BMapManager for each holder, and ties its start, stop and destroy to a
 * MapView's resume, pause and destroy, so an activity calls these from its own lifecycle
 * callbacks. After destroyMap the manager reference is null, so later calls only forward to the
 * MapView.
 */
package com.prilavia.createWedding;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;

/**
 * 百度地图初始化和销毁
 */
public final class BMapManagerHolder {
    /**
     * 地图引擎
     */
    private BMapManager mapManager = null;

    /**
     * 初始化地图
     */
    public BMapManagerHolder(Context context) {
        // In a new instance the field is null here, so each holder creates its own manager.
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }
        String key = "YOUR_BAIDU_MAP_KEY";
        boolean status = mapManager.init(key, new MapErrorListener(context));
        // A failed init only shows a long toast; the manager is still kept and returned by
        // getMapManager.
        if (!status) {
            Toast.makeText(context, "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    public final BMapManager getMapManager() {
        return mapManager;
    }

    /**
     * 销毁地图
     */
    public final void destroyMap(MapView mapView) {
        mapView.destroy();
        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
    }

    /**
     * 暂停地图
     */
    public final void pauseMap(MapView mapView) {
        mapView.onPause();
        if (mapManager != null) {
            mapManager.stop();
        }
    }

    /**
     * 恢复地图
     */
    public final void resumeMap(MapView mapView) {
        mapView.onResume();
        if (mapManager != null) {
            mapManager.start();
        }
    }
}
