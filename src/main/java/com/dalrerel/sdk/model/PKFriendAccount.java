/*
 * Holds a friend's username and user id, valid only with a non-empty username and positive id.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

public class PKFriendAccount extends BaseModel2 {

    public String username;
    public long userId;

    /**
     * 判断数据是否可用
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(username) || userId <= 0);
    }
}
