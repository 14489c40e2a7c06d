// Stand-in for the Baidu search SDK's MKAddrInfo: the answer to a reverse geocode (type 1).
package com.baidu.mapapi.search;

public class MKAddrInfo {

    public int type;
    public String strAddr;
}
