/*
 * ApiResult carrying identify, login name and user id as strings; SecIdentifyResult adds a card
 * URL.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

public class IdentifyResult extends ApiResult<IdentifyResult.Identify> {
    public static class Identify extends BaseModel {
        public String identify;
        public String loginName;
        public String userId;
    }
}
