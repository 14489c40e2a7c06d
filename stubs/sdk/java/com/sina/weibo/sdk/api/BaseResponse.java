// Stand-in for the Weibo share SDK's BaseResponse: the outcome of a share sent through the Weibo app
// (0 shared, 1 cancelled, 2 failed with errMsg).
package com.sina.weibo.sdk.api;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
