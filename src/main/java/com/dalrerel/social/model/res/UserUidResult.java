package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.User;

/**
 * 根据邀请码获取uid
 */
public class UserUidResult extends ApiResult<User> {
}
