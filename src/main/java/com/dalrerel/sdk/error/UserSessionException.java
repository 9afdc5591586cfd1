/*
 * Exception for invalid user sessions. Each SessionErrorType carries an English and a Chinese
 * reason, and the b_2.b flag picks which one is shown.
 */
package com.dalrerel.sdk.error;

import com.litesuits.http.b.b_2;

public final class UserSessionException extends b_2 {

    public enum SessionErrorType {

        UserVerifyError("User Is Not Avilable", "用户请求验证错误,需要重新登录"),

        UserHasLogout("User has Logout", "用户已经登出,需要重新登录");


        SessionErrorType(String reason, String chiReason) {
            this.reason = reason;
            this.chiReason = chiReason;
        }

        public final String getReason() {
            if (b_2.b) {
                return chiReason;
            }
            return reason;
        }

        public final String toString() {
            if (b_2.b) {
                return chiReason;
            }
            return reason;
        }

        public String reason;

        public String chiReason;

    }

    private SessionErrorType error;

    public UserSessionException(SessionErrorType errorType) {
        // The message is fixed when the exception is built, while toString reads the flag on every
        // call, so the two can differ if the flag changes. A null errorType throws
        // NullPointerException here.
        super(b ? errorType.chiReason : errorType.reason);
        this.error = errorType;
    }

    public final String toString() {
        return this.error.toString();
    }

}
