/*
 * Holds a username and password pair, valid only when both are non-empty.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

public class ImAccount extends BaseModel2 {

    public String username;
    public String password;

    /**
     * Uses empty strings rather than nulls, so the default instance fails isValid.
     */
    public static ImAccount getDefault() {
        ImAccount account = new ImAccount();
        account.username = "";
        account.password = "";
        return account;
    }

    @Override
    public String toString() {
        return "ImAccount{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    /**
     * 判断数据是否可用
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password));
    }
}
