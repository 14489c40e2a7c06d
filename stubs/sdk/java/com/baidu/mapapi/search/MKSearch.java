// Stand-in for the Baidu search SDK's MKSearch: searches the fixed place list in Places (substring
// of the name, within the city) and answers through the MKSearchListener on the main thread.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {

    private static final int TYPE_POI_LIST = 11;
    private static final int TYPE_REVERSE_GEOCODE = 1;
    private static final int ERROR_RESULT_NOT_FOUND = 100;
    private static int poiPageCapacity = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;
    private ArrayList<MKPoiInfo> lastPois;

    public static void setPoiPageCapacity(int capacity) {
        poiPageCapacity = capacity;
    }

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** Finds the places whose name holds key; the first page answers through onGetPoiResult. */
    public int poiSearchInCity(String city, String key) {
        lastPois = Places.find(city, key);
        return goToPoiPage(0);
    }

    /** Answers with the given page (from 0) of the last search; past the end there is no result. */
    public int goToPoiPage(int index) {
        final ArrayList<MKPoiInfo> page = new ArrayList<MKPoiInfo>();
        if (lastPois != null) {
            for (int i = index * poiPageCapacity;
                    i >= 0 && i < lastPois.size() && i < (index + 1) * poiPageCapacity; i++) {
                page.add(lastPois.get(i));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (page.isEmpty()) {
                    listener.onGetPoiResult(null, TYPE_POI_LIST, ERROR_RESULT_NOT_FOUND);
                } else {
                    listener.onGetPoiResult(new MKPoiResult(page), TYPE_POI_LIST, 0);
                }
            }
        });
        return 0;
    }

    /** Names the point by the nearest listed place's address, else by its coordinates. */
    public int reverseGeocode(final GeoPoint point) {
        MKPoiInfo nearest = Places.nearest(point);
        final MKAddrInfo info = new MKAddrInfo();
        info.type = TYPE_REVERSE_GEOCODE;
        info.strAddr = nearest != null ? nearest.address
                : String.format(java.util.Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1e6,
                        point.getLongitudeE6() / 1e6);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetAddrResult(info, 0);
            }
        });
        return 0;
    }
}
