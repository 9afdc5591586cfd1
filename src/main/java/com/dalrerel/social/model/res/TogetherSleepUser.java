/*
 * One encountered user: profile, contact status code, encounter times, sleep block, identify
 * string and IM user name, with helpers for status and sleep-block times.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.algorithm.SimpleBongSleepBlock;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.UserProfile;

public class TogetherSleepUser extends BaseModel{
    public UserProfile shareUserProfile;
    public int userContactStatusEnum;
    public long encounterStartTime;
    public long encounterEndTime;
    public SimpleBongSleepBlock encounterSleepBlock;
    public String encounterUserIdentify;
    public String imUsername;

    /**
     * Compares raw status codes: 250 here, 220 below; any other value makes both helpers false.
     */
    public boolean isBongFriend(){
        return userContactStatusEnum==250;
    }

    public boolean isBongWatingAgree(){
        return userContactStatusEnum==220;
    }

    /**
     * These read the sleep block, which must be non-null, and ignore encounterStartTime and
     * encounterEndTime.
     */
    public long getStartTime(){
        return encounterSleepBlock.startTime;
    }
    public long getEndTime(){
        return encounterSleepBlock.endTime;
    }
}
