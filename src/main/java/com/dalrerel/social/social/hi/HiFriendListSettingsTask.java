package com.dalrerel.social.social.hi;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the hi app's triggers and notify settings and the stored friends, then rebuilds the hi
 * friend list from them.
 */
final class HiFriendListSettingsTask extends p {
    final HiFriendListActivity activity;
    List<BongTriggerInfo> triggers;
    List<ImFriendAccount> friends;

    HiFriendListSettingsTask(HiFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object c() throws Exception {
        triggers = SdkHolder.sdk.getTriggersForApp(activity.appId);
        friends = SdkHolder.sdk.database.query(ImFriendAccount.class);
        // Keyed by notify id; refreshFriends matches them to friends by key and notify id.
        Map<String, BongNotifySettingInfo> settings = new HashMap<String, BongNotifySettingInfo>();
        List<BongNotifySettingInfo> list = SdkHolder.sdk.loadAppNotifySettings(activity.appId);
        if (list != null) {
            for (BongNotifySettingInfo info : list) {
                settings.put(info._notifyId, info);
            }
        }
        return settings;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        activity.dismissProgressDialog();
        if (result != null) {
            // The trigger lookups must be filled before refreshFriends attaches triggers.
            activity.triggerInfos.clear();
            activity.triggerInfoById.clear();
            if (triggers != null) {
                activity.triggerInfos.addAll(triggers);
                for (BongTriggerInfo trigger : triggers) {
                    activity.triggerInfoById.put(trigger.id, trigger);
                }
            }
            activity.refreshFriends(friends, (Map<String, BongNotifySettingInfo>) result);
        }
        activity.emptyView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
