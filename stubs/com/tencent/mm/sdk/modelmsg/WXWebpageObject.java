// Stand-in for the WeChat open SDK (not served as a jar): a web page shared to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String toString() {
        return "WXWebpageObject(" + webpageUrl + ")";
    }
}
