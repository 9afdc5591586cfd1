/*
 * Handles a tap on a trigger by building a NotifyTriggerAndEventInfo from the tapped
 * BongTriggerInfo and the activity's appId. A new setting gets that info back at once as an OK
 * result, while an existing one has its triggerId swapped and is saved by TriggerUpdateTask, which
 * also closes the screen.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

final class TriggerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TriggerSelectActivity activity;

    TriggerItemClickListener(TriggerSelectActivity triggerSelectActivity) {
        this.activity = triggerSelectActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        view.setSelected(!view.isSelected());
        NotifyTriggerAndEventInfo notifyTriggerAndEventInfo = new NotifyTriggerAndEventInfo();
        BongTriggerInfo bongTriggerInfo = (BongTriggerInfo) this.activity.adapter.getItem(i);
        notifyTriggerAndEventInfo.triggerId = bongTriggerInfo.id;
        notifyTriggerAndEventInfo.appId = this.activity.appId;
        notifyTriggerAndEventInfo.triggerType = bongTriggerInfo.type;
        notifyTriggerAndEventInfo.triggerName = bongTriggerInfo.name;
        notifyTriggerAndEventInfo.triggerDes = bongTriggerInfo.description;
        notifyTriggerAndEventInfo.triggerIconUrl = bongTriggerInfo.iconUrl;
        this.activity.triggerEventInfo = notifyTriggerAndEventInfo;
        // Example: a settingInfo that is null or has id 0 counts as new; id 12 takes the update
        // path.
        if (this.activity.settingInfo == null || this.activity.settingInfo.id <= 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", this.activity.triggerEventInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK, and the info is carried under key_for_model.
            this.activity.setResult(-1, intent);
            this.activity.finish();
            return;
        }
        // An existing setting is switched to the new trigger; the old trigger id is kept for cleanup
        long j2 = this.activity.settingInfo.triggerId;
        this.activity.settingInfo.triggerId = this.activity.triggerEventInfo.triggerId;
        // Called again after the trigger change; TriggerUpdateTask repeats this pair of steps with
        // the saved old id j2 before it deletes.
        this.activity.settingInfo.setPkNotifyId();
        new TriggerUpdateTask(this, j2).c(new Object[0]);
    }
}
