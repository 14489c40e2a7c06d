// Stand-in for the Weibo share SDK's IWeiboHandler: Response is told the outcome of a share.
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
