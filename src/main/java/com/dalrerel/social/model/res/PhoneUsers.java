/*
 * ApiResult carrying three string lists: friends, request and users; SecPhoneUsers has the same
 * fields unwrapped.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class PhoneUsers extends ApiResult<PhoneUsers.UserList> {
    public static class UserList extends BaseModel {
        public ArrayList<String> friends;
        public ArrayList<String> request;
        public ArrayList<String> users;
    }
}
