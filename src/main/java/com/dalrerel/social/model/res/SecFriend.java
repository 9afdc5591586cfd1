/*
 * Holds one User under friend, matching FriendResult.UserMap without the ApiResult wrapper.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.User;

/**
 * 对方好友UID接口
 */
public class SecFriend extends BaseModel {
    public User friend;
}
