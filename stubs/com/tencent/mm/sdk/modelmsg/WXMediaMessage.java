// Stand-in for the WeChat open SDK (not served as a jar): the message of a share to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    /** Thumbnail as encoded image bytes. */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    @Override
    public String toString() {
        return "WXMediaMessage(" + title + ", " + description + ", " + mediaObject + ")";
    }
}
