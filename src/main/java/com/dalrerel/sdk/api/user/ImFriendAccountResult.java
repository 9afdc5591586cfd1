/*
 * Model wrapping an ArrayList of ImFriendAccount entries in the friendInfoList field.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class ImFriendAccountResult extends BaseModel {
    public ArrayList<ImFriendAccount> friendInfoList;
}
