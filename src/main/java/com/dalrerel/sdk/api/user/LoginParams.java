/*
 * Request parameters holding a login name and a password, both set once through the constructor.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiParams;

public class LoginParams extends ApiParams {
    public String loginName;
    public String password;

    public LoginParams(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }
}
