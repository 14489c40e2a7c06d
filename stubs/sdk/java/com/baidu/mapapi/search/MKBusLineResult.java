// Stand-in for the Baidu search SDK's MKBusLineResult: named by MKSearchListener; the stand-in search never
// makes one (the app asks for no such search).
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
