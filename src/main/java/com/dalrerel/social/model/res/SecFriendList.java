/*
 * List of Contact records, the same payload as FriendRequestList.FriendList without ApiResult.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.Contact;

import java.util.ArrayList;

/**
 * 查询好友请求列表返回数据
 */
public class SecFriendList extends BaseModel{
    public ArrayList<Contact> list;
}
