/*
 * ApiResult whose UserMap holds one friend User; SecFriend has the same shape without the wrapper.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.User;

/**
 * 对方好友UID接口
 */
public class FriendResult extends ApiResult<FriendResult.UserMap> {
    public static class UserMap extends BaseModel {
        public User friend;
    }
}
