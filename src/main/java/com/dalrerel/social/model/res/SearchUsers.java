/*
 * ApiResult typed on one User, with no fields of its own.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.User;

public class SearchUsers extends ApiResult<User> {
}
