/*
 * Opens event selection for the chosen trigger, or shows a tip when no trigger has been selected
 * yet.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

final class EventPickClickListener implements View.OnClickListener {
    final MessageNotifySettingActivity activity;

    EventPickClickListener(MessageNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The info passed on is a new object with id 0 that copies only the selected app and
        // trigger ids, so selectedInfo itself is left unchanged. 5694 is passed as the request
        // code.
        if (activity.selectedInfo != null) {
            BongNotifySettingInfo info = new BongNotifySettingInfo();
            info.id = 0L;
            info.appId = activity.selectedInfo.appId;
            info.triggerId = activity.selectedInfo.triggerId;
            EventSelectActivity.startForResult(activity, activity.appId, info, 5694);
            return;
        }
        SdkHolder.dataStore.showTip("请先选择触发器...");
    }
}
