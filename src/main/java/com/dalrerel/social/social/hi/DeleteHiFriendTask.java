/*
 * Removes a hi friend's notification setup. c() returns the result of confirmHiFriend for the
 * friend's IM user id. a() unboxes its argument as a Boolean. On true it deletes one notify
 * setting per non-null trigger, clears the triggers, sets the account's gid to 0, saves the
 * friend, refreshes the list and toggles the empty view. On false it only shows a failure toast.
 */
package com.dalrerel.social.social.hi;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.HiFriend;
import com.litesuits.android.a.p;

final class DeleteHiFriendTask extends p {
    final HiFriendListActivity activity;
    final HiFriend hiFriend;

    DeleteHiFriendTask(HiFriendListActivity hiFriendListActivity, HiFriend hiFriend) {
        super();
        activity = hiFriendListActivity;
        this.hiFriend = hiFriend;
    }

    @Override
    protected final void a(Object o, Exception exception) throws Exception {
        Boolean ok = (Boolean) o;
        if (ok) {
            // Null entries are skipped; HiFriendListActivity.refreshFriends adds null when a
            // setting's trigger id is not in triggerInfoById.
            for (BongTriggerInfo trigger : hiFriend.triggers) {
                if (trigger != null) {
                    BongNotifySettingInfo settingInfo = new BongNotifySettingInfo();
                    settingInfo.appId = activity.appId;
                    settingInfo.triggerId = trigger.id;
                    // Each setting is identified by app id, trigger id, event id 11 and the
                    // friend's user id as key, and setPkNotifyId is called only after all four are
                    // set.
                    settingInfo.eventId = 11L;
                    settingInfo.key = "" + hiFriend.imAccount.userId;
                    settingInfo.setPkNotifyId();
                    SdkHolder.sdk.deleteNotifySetting(settingInfo);
                }
            }

            hiFriend.triggers.clear();
            // HiFriendListActivity offers the delete dialog only for a gid above 0, so this friend
            // no longer qualifies there.
            hiFriend.imAccount.gid = 0;

            SdkHolder.sdk.database.save(hiFriend);

            activity.adapter.notifyDataSetChanged();
            // The empty view follows the adapter count after the change.
            if (activity.adapter.getCount() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            SdkHolder.dataStore.showToast("删除成功...");
        } else {
            SdkHolder.dataStore.showToast("删除失败...");
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.confirmHiFriend(hiFriend.imAccount.userId);
    }
}
