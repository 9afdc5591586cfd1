/*
 * The two PkList friend lists, plus lists of PKFriendAccount entries and AvatarHash user-to-md5
 * pairs.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.PKFriendAccount;

import java.util.ArrayList;

public class SecPkList extends BaseModel{
    public ArrayList<BongMinutes> bongMins;
    public ArrayList<CalAndSleep> calAndSleep;
    public ArrayList<PKFriendAccount> imUsernameList;
    public ArrayList<AvatarHash> avatarHash;
}
