/*
 * Holds an IM username and password. getDefault sets both to empty strings, and isValid requires
 * both to be non-empty, so a default account is never valid until both are filled.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

public class ImAccount extends BaseColorInfo {

    public String username;
    public String password;

    public static ImAccount getDefault() {
        ImAccount account = new ImAccount();
        account.username = "";
        account.password = "";
        return account;
    }

    @Override public String toString() {
        return "ImAccount{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

}
