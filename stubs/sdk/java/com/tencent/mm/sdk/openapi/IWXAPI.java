// Stand-in for the WeChat SDK's IWXAPI: the handle through which the app shares to WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
