/*
 * Three string lists, friends, request and users: the PhoneUsers payload without its ApiResult
 * wrapper.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class SecPhoneUsers extends BaseModel {
    public ArrayList<String> friends;
    public ArrayList<String> request;
    public ArrayList<String> users;
}
