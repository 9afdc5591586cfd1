/*
 * ApiResult whose data is a FriendList wrapping a list of Contact records; SecFriendList holds the
 * same list without the wrapper.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.Contact;

import java.util.ArrayList;

/**
 * 查询好友请求列表返回数据
 */
public class FriendRequestList extends ApiResult<FriendRequestList.FriendList> {

    public static class FriendList extends BaseModel {
        public ArrayList<Contact> list;
    }

}
