/*
 * Lists the two login failure kinds. Each one carries a code string and a Chinese message, and
 * both are read back through final getters.
 */
package com.dalrerel.sdk.model;

import java.io.Serializable;

/**
 * 登录失败原因类型
 */
public enum LoginError implements Serializable {
    NotLogin("1001","未登录或超时"), OtherLogin("1002","已其他设备登录");

    String code;
    String message;

    LoginError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

}
