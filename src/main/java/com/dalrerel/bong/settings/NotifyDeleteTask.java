/*
 * Removes one trigger-event notification row. c() passes the row's info to updateTriggerAndEvent.
 * a() reads the result as a Boolean. When it is true, a() deletes the matching local setting,
 * removes the row at the stored position and refreshes the list; otherwise it shows a failure tip.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

final class NotifyDeleteTask extends com.litesuits.android.a.p {
    final NotifyItemListener listener;
    final NotifyTriggerAndEventInfo info;
    final int position;

    NotifyDeleteTask(NotifyItemListener listener,
                     NotifyTriggerAndEventInfo info, int position) {
        super();
        this.listener = listener;
        this.info = info;
        this.position = position;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        if ((Boolean) result) {
            // The local record is rebuilt from only the app, trigger and event ids. setPkNotifyId
            // runs after all three are set and before deleteNotifySetting.
            BongNotifySettingInfo settingInfo = new
                    BongNotifySettingInfo();
            settingInfo.appId = info.appId;
            settingInfo.triggerId = info.triggerId;
            settingInfo.eventId = info.eventId;
            settingInfo.setPkNotifyId();
            SdkHolder.sdk.deleteNotifySetting(settingInfo);
            // position must still point at the same row in notifyItems. If the list changed in the
            // meantime, a different item would be removed.
            listener.activity.adapter.notifyItems.remove(position);
            listener.activity.adapter.notifyDataSetChanged();
            SdkHolder.dataStore.showTip("删除成功...");
        } else {
            SdkHolder.dataStore.showTip("删除失败...");
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updateTriggerAndEvent(info);
    }
}
