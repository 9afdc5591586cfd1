/*
 * Map of default notification settings keyed by 101, 102, 103, 105 and 106. It is built in the
 * constructor for the activity's app, so activity.appId must already be set.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.model.BongNotifySettingInfo;

import java.util.HashMap;

final class NotifySettingsMap extends HashMap<Integer, BongNotifySettingInfo> {
    final MessageNotifyForBongXXActivity activity;

    NotifySettingsMap(MessageNotifyForBongXXActivity activity) {
        super();
        this.activity = activity;
        // Each default passes its own key as the second constructor value, 1L as the third and "0"
        // as the last. The content strings differ only in their leading number.
        put(101, new BongNotifySettingInfo(activity.appId, 101L, 1L, "1;2_2,0,2,0", "0"));
        put(102, new BongNotifySettingInfo(activity.appId, 102L, 1L, "2;2_2,0,2,0", "0"));
        put(103, new BongNotifySettingInfo(activity.appId, 103L, 1L, "3;2_2,0,2,0", "0"));
        put(105, new BongNotifySettingInfo(activity.appId, 105L, 1L, "4;2_2,0,2,0", "0"));
        put(106, new BongNotifySettingInfo(activity.appId, 106L, 1L, "5;2_2,0,2,0", "0"));
    }
}
