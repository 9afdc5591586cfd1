// Stand-in for the WeChat open SDK (not served as a jar): asks WeChat to share a message to a chat
// or to the moments timeline.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public String toString() {
            return "SendMessageToWX.Req(" + message + ", scene " + scene + ")";
        }
    }
}
