/*
 * Response model whose status is a numeric code plus a message. Code 0 means success, and each
 * helper predicate accepts its own extra set of codes.
 */
package com.dalrerel.sdk.api;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;

public class ApiSecurityBaseResult extends BaseModel {
    private static final String TAG = ApiSecurityBaseResult.class.getSimpleName();
    public int code;
    public String message;

    /**
     * The login handler runs before the code test, so it sees every result, failures included.
     */
    public boolean isOkAndCheckLogin() {
        return isLoginOk() && code == 0;
    }

    public boolean isOk() {
        return code == 0;
    }


    /**
     * True only for codes 5100 and 1101; every other code, 0 included, gives false.
     */
    public boolean isNeedLogin() {
        return code == 5100 || code == 1101;
    }

    public boolean isServerFail() {
        return code == 500;
    }


    public boolean isLoginOk() {
        return BongSdk.getInstance().handleSecurityResult(this);
    }

    /**
     * Accepts 0 and 5501 through 5503 as passing outcomes.
     */
    public boolean isFriendOk() {
        return code == 0 || code == 5501 || code == 5502 || code == 5503;
    }

    public boolean isAgreeFriendOk() {
        return code == 0 || code == 5504;
    }

    public boolean isSendSmsOk() {
        return code == 0 || code == 1002 || code == 500;
    }
}
