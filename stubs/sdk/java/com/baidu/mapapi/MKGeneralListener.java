// Stand-in for the Baidu map SDK's MKGeneralListener (engine network and key errors). The stand-in
// engine works offline and checks no key, so it never reports either.
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
