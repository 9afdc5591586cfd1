/*
 * Loads the hi notification setting for the friend on this screen and adds it as one row. c() asks
 * the SDK for the setting by the friend's user id. a() builds a row from the activity's trigger
 * and event. It then copies the id, key and animation from the result or, when the result is null,
 * uses the default animation and the user id as the key.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;
import com.litesuits.android.a.p;

final class NotifyLoadTask extends p {
    final ByHiNotifySettingActivity activity;

    NotifyLoadTask(ByHiNotifySettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        BongNotifySettingInfo info = (BongNotifySettingInfo) result;
        NotifyTriggerAndEventInfo notifySetting = new NotifyTriggerAndEventInfo(activity.trigger, activity.bongEvent);
        if (info != null) {
            notifySetting.id = info.id;
            notifySetting.key = info.key;
            notifySetting.content1 = info.content1;
        } else {
            notifySetting.setDefaultAnimation();
            notifySetting.key = "" + this.activity.friendAccount.userId;
        }
        // The app, trigger and event ids are set to 13, 108 and 13 in both branches. These are the
        // same values NotifySaveClickListener writes when saving.
        notifySetting.appId = 13;
        notifySetting.triggerId = 108L;
        notifySetting.eventId = 13L;
        this.activity.adapter.addItem(notifySetting);
        this.activity.adapter.notifyDataSetChanged();
        // e is never read here, so only the null check on result chooses between the stored values
        // and the defaults.
        this.activity.dismissProgressDialog();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.getOrCreateHiNotifySetting(activity.friendAccount.userId);
    }
}
