// Stand-in for the WeChat SDK's WXMediaMessage: what a share sends, with its title and thumbnail.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    private final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
