// Stand-in for the Baidu search SDK's MKTransitRouteResult: named by MKSearchListener; the stand-in search never
// makes one (the app asks for no such search).
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
