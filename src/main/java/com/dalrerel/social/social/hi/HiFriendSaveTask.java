/*
 * Does the loading in c(): it fetches the triggers, then indexes the stored IM accounts by user id
 * and the app's notify settings by trigger id, both keyed as strings. a() then dismisses the
 * progress dialog, refills the activity's trigger list and id map, and passes both maps to
 * refreshList. Last, it shows the empty view when the adapter has no rows. The triggers and
 * accounts fields carry the first step's results into the second.
 */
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
 * Loads the hi app's triggers, its notify settings (by trigger id) and the stored friends (by user
 * id), then rebuilds the trigger rows of HiListActivity.
 */
final class HiFriendSaveTask extends p {
    final HiListActivity activity;
    List<BongTriggerInfo> triggers;
    Map<String, ImFriendAccount> accounts;

    HiFriendSaveTask(HiListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object c() throws Exception {
        triggers = SdkHolder.sdk.getTriggersForApp(activity.appId);
        accounts = new HashMap<String, ImFriendAccount>();
        List<ImFriendAccount> friends = SdkHolder.sdk.database.query(ImFriendAccount.class);
        if (friends != null) {
            for (ImFriendAccount account : friends) {
                // A user id of 42 is stored under "42", the same key form the settings map uses
                // for trigger ids.
                accounts.put("" + account.userId, account);
            }
        }
        Map<String, BongNotifySettingInfo> settings = new HashMap<String, BongNotifySettingInfo>();
        List<BongNotifySettingInfo> list = SdkHolder.sdk.loadAppNotifySettings(activity.appId);
        if (list != null) {
            for (BongNotifySettingInfo info : list) {
                // A later setting with the same trigger id replaces an earlier one, so each
                // trigger keeps at most one setting.
                settings.put("" + info.triggerId, info);
            }
        }
        return settings;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        activity.dismissProgressDialog();
        // A null result skips the rebuild and keeps the previous rows; the empty view is still set
        // from them.
        if (result != null) {
            // refreshList builds one row per entry of triggerInfos.
            activity.triggerInfos.clear();
            activity.triggerInfoById.clear();
            if (triggers != null) {
                activity.triggerInfos.addAll(triggers);
                for (BongTriggerInfo trigger : triggers) {
                    activity.triggerInfoById.put(trigger.id, trigger);
                }
            }
            activity.refreshList(accounts, (Map<String, BongNotifySettingInfo>) result);
        }
        activity.emptyView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
