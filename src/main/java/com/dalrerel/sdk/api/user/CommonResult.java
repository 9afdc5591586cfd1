package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

/**
 * The outcome of a settings request as the screens show it: whether it worked and the message
 * for the user (BongSdk.setHiFriend / requestHiFriend).
 */
public class CommonResult extends BaseModel {
    public boolean success;
    public String msg;

    public CommonResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}
