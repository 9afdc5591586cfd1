// Stand-in for the WeChat open SDK (not served as a jar; WeChat is not rebuilt): a request the
// app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Lets the app match the answer to its request. */
    public String transaction;
}
