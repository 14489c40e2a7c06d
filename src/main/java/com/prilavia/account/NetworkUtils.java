/*
 * Reports whether any network that ConnectivityManager lists is in the CONNECTED state.
 * DownloadProgressTask calls it each tick to choose between reporting progress and reporting
 * failure.
 */
package com.prilavia.account;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    
    // 用于判断是否联网
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infoArray = manager.getAllNetworkInfo();
        
        // A null array from getAllNetworkInfo counts as no network: the loop runs zero times and
        // false is returned.
        int len = infoArray != null ? infoArray.length : 0;
        for (int i = 0; i < len; ++i) {
            if (infoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
