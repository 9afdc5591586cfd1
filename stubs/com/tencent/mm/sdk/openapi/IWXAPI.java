// Stand-in for the WeChat open SDK (not served as a jar; WeChat is not rebuilt): the app's handle
// on the WeChat app. Get one from WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Starts WeChat; false when it is not installed. */
    boolean openWXApp();

    /** Hands a request to WeChat; false when it was not delivered. */
    boolean sendReq(BaseReq req);
}
