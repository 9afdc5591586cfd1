/*
 * Typed ApiResult whose payload is the nested Avatar model, which carries one avatar string.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

public class AvatarResult extends ApiResult<AvatarResult.Avatar> {

    public static class Avatar extends BaseModel {
        public String avatar;
    }
}
