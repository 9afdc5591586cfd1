/*
 * Groups a friend's IM account with a chosen trigger, an animation, a notify setting and a trigger
 * list that starts empty and is never null at construction.
 */
package com.dalrerel.bong.model;

import java.util.ArrayList;
import java.util.List;

public class HiFriend extends BaseModel {

    public ImFriendAccount imAccount;
    public BongTriggerInfo trigger;
    public BongAnimationInfo animationInfo;
    public BongNotifySettingInfo settingInfo;
    public List<BongTriggerInfo> triggers = new ArrayList<>();

    public HiFriend() {
    }

    /**
     * Starts from ImFriendAccount.getDefault() and overwrites only userId; trigger, animationInfo
     * and settingInfo stay null.
     */
    public HiFriend(long userId) {
        imAccount = ImFriendAccount.getDefault();
        imAccount.userId = userId;
    }

    public HiFriend(ImFriendAccount imAccount) {
        this.imAccount = imAccount;
    }
}
