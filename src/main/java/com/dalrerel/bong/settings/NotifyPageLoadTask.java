/*
 * Loads the notification settings page for the activity's app. c() fills the trigger and event
 * lists, indexes them by id into triggerMap and eventMap, and returns the app's saved settings.
 * a() copies those settings into settingList and turns each one into a row that pairs its trigger
 * with its event. Both halves share the activity's lists and maps, so the maps must be filled
 * before the rows are built.
 */
package com.dalrerel.bong.settings;

import com.litesuits.common.a.b_2;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

import java.util.List;

final class NotifyPageLoadTask extends com.litesuits.android
        .a.p {
    final MessageNotifySettingActivity activity;

    NotifyPageLoadTask(MessageNotifySettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object result,
                           Exception e) throws Exception {
        List<BongNotifySettingInfo> notifyList = (List) result;
        if (!b_2.a(notifyList)) {
            // settingList is replaced with the loaded settings, while rows go through addItem,
            // which adds to the adapter's existing items.
            activity.settingList.clear();
            activity.settingList.addAll(notifyList);
            for (BongNotifySettingInfo settingInfo : activity.settingList) {
                BongTriggerInfo triggerInfo = activity.triggerMap.get(settingInfo.triggerId);
                BongEventInfo eventInfo = activity.eventMap.get(settingInfo.eventId);
                // A setting whose trigger id or event id has no entry in the maps stays in
                // settingList but gets no row.
                if (!(triggerInfo == null || eventInfo == null)) {
                    NotifyTriggerAndEventInfo ntaeInfo = new NotifyTriggerAndEventInfo(triggerInfo, eventInfo);
                    ntaeInfo.id = settingInfo.id;
                    // The row takes appId from the activity, not from the setting.
                    ntaeInfo.appId = activity.appId;
                    ntaeInfo.content1 = settingInfo.content1;
                    ntaeInfo.content2 = settingInfo.content2;
                    ntaeInfo.key = settingInfo.key;
                    activity.adapter.addItem(ntaeInfo);
                }
            }
        }
        // The list refresh and the dialog dismissal run even when no settings came back.
        activity.adapter.notifyDataSetChanged();
        activity.dismissProgressDialog();
    }

    @Override
    protected final Object c() throws Exception {
        List<BongTriggerInfo> triggerInfoList = SdkHolder.sdk.getTriggersForApp(activity.appId);
        if (!b_2.a(triggerInfoList)) {
            // triggerList and eventList are appended to, not cleared. A map put with an id that
            // already exists overwrites the previous entry.
            activity.triggerList.addAll(triggerInfoList);
        }
        List<BongEventInfo> eventInfoList = SdkHolder.sdk.getAllEvents();
        if (!b_2.a(eventInfoList)) {
            activity.eventList.addAll(eventInfoList);
        }
        if (!b_2.a(activity.triggerList)) {
            for (BongTriggerInfo triggerInfo : activity.triggerList) {
                activity.triggerMap.put(triggerInfo.id, triggerInfo);
            }
        }
        if (!b_2.a(activity.eventList)) {
            for (BongEventInfo eventInfo : activity.eventList) {
                activity.eventMap.put(eventInfo.id, eventInfo);
            }
        }
        return SdkHolder.sdk.loadAppNotifySettings(activity.appId);
    }
}
