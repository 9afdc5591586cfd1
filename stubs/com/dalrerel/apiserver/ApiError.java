// Part of the stand-in for the app's API server: a refusal, sent as the reply's code and message.
package com.dalrerel.apiserver;

/** The codes the app's results branch on (ApiSecurityBaseResult, BongSdk, the screens' callbacks). */
final class ApiError extends Exception {
    static final int BAD_REQUEST = 1001;
    /** A code was sent to this phone a moment ago; the app counts it as sent (isSendSmsOk). */
    static final int CODE_ALREADY_SENT = 1002;
    static final int WRONG_CODE = 1003;
    /** The login is no longer valid (isNeedLogin). */
    static final int NEED_LOGIN = 5100;
    static final int NO_ACCOUNT = 5201;
    /** A wrong password (ChangePhoneTask clears the password field on it). */
    static final int WRONG_PASSWORD = 5202;
    static final int PHONE_TAKEN = 5203;
    static final int BOUND_ELSEWHERE = 5301;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
