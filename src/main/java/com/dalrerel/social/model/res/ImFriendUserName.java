/*
 * Holds a single IM user name string for a friend.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;

/**
 * im好友username接口
 */
public class ImFriendUserName extends BaseModel {
    public String imUserName;
}
