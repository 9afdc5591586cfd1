/*
 * Bundles a friend's IM account with a trigger list, animation info, a notify setting and a single
 * trigger.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class HiFriend extends BaseModel {
    public ImFriendAccount imAccount;
    public List<BongTriggerInfo> triggers = new ArrayList<>();
    public BongAnimationInfo animationInfo;
    public BongNotifySettingInfo settingInfo;
    public BongTriggerInfo trigger;


    /**
     * Starts from ImFriendAccount.getDefault and overwrites its userId, while the no-argument form
     * leaves imAccount null.
     */
    public HiFriend(long userId) {
        super();
        imAccount = ImFriendAccount.getDefault();
        imAccount.userId = userId;
    }

    public HiFriend(ImFriendAccount account) {
        super();
        this.imAccount = account;
    }

    public HiFriend() {
        super();
    }


}
