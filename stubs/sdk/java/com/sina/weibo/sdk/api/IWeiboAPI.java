// Stand-in for the Weibo share SDK's IWeiboAPI: reads a share's outcome from the intent that brought it.
package com.sina.weibo.sdk.api;

import android.content.Intent;

public interface IWeiboAPI {

    /** True when the intent carried a share's outcome, which then went to the handler. */
    boolean responseListener(Intent intent, IWeiboHandler.Response handler);
}
