/*
 * Model pairing a mac string with a User and a BindInfo; toString prints only mac and user and
 * leaves bindInfo out.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.model.BaseModel;

/**
 * 用户信息
 */
public class UserMac extends BaseModel {

    public String mac;

    public User user;
    public BindInfo bindInfo;

    @Override
    public String toString() {
        return "UserResult{" +
                "mac='" + mac + '\'' +
                ", user=" + user +
                '}';
    }
}
