/*
 * Typed ApiResult whose payload is the nested UserAndMac model; toString prints only the resultMap
 * inherited from ApiResult.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.model.BaseModel;

/**
 * 用户信息
 */
public class UserResult extends ApiResult<UserResult.UserAndMac> {

    @Override
    public String toString() {
        return "BongResponse{" +
                "resultMap=" + resultMap +
                '}';
    }

    /**
     * Payload pairing a mac string with a User; unlike UserMac, it carries no BindInfo.
     */
    public static class UserAndMac extends BaseModel {

        public String mac;
        public User user;

        @Override
        public String toString() {
            return "UserResult{" +
                    "mac='" + mac + '\'' +
                    ", user=" + user +
                    '}';
        }
    }
}
