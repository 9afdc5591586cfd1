/*
 * Pairs a user id with an md5 string for that user's avatar.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;

public class AvatarHash extends BaseModel {

    public long userId;
    public String md5;
}
