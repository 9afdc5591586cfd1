/*
 * Pairs a trigger with an event for a notification setting, filled from trigger and event info,
 * from a stored setting, or as a placeholder showing prompt texts.
 */
package com.dalrerel.sdk.model;

import android.content.Context;

import com.dalrerel.sdk.ResourceIds;

public class NotifyTriggerAndEventInfo extends BaseModel {
    public long id;
    public int appId;

    public long triggerId;
    public String triggerName;
    public String triggerDes;
    public int triggerType;
    public String triggerIconUrl;

    public long eventId;
    public String eventDes;
    public String eventIconUrl;
    public String eventName;

    public String content1;
    public String content2;
    public String key;

    public NotifyTriggerAndEventInfo(){}

    /**
     * Copies only trigger and event fields; id, appId and the content fields stay unset.
     */
    public NotifyTriggerAndEventInfo(BongTriggerInfo triggerInfo, BongEventInfo eventInfo) {
        this.triggerId = triggerInfo.id;
        this.triggerName = triggerInfo.name;
        this.triggerDes = triggerInfo.description;
        this.triggerType = triggerInfo.type;
        this.triggerIconUrl = triggerInfo.iconUrl;
        this.eventId = eventInfo.id;
        this.eventDes = eventInfo.description;
        this.eventIconUrl = eventInfo.iconUrl;
        this.eventName = eventInfo.name;
    }

    /**
     * Takes ids and content1 from a saved setting; names, descriptions and icon URLs stay null.
     */
    public NotifyTriggerAndEventInfo(BongNotifySettingInfo info) {
        this.id = info.id;
        this.appId = info.appId;
        this.eventId = info.eventId;
        this.triggerId = info.triggerId;
        this.content1 = info.content1;
    }

    /**
     * Ids of -1 mark that no trigger or event is chosen yet, while the names show the selection
     * prompts from resources.
     */
    public static NotifyTriggerAndEventInfo getDefaultInstance(Context context) {
        NotifyTriggerAndEventInfo notifyTriggerAndEventInfo = new NotifyTriggerAndEventInfo();
        notifyTriggerAndEventInfo.triggerName = context.getString(ResourceIds.StringRes.message_notify_select_trigger_txt);
        notifyTriggerAndEventInfo.triggerId = -1;
        notifyTriggerAndEventInfo.eventName = context.getString(ResourceIds.StringRes.message_notify_select_event_txt);
        notifyTriggerAndEventInfo.eventId = -1;
        return notifyTriggerAndEventInfo;
    }

    /**
     * content1 对应动画
     */
    public void setDefaultAnimation() {
        // Overwrites content1 with a fixed animation spec string.
        this.content1 = "1;2_2,0,2,0";
    }
}
