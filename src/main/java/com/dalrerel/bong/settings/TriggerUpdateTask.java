/*
 * Sends the edited notify setting to the SDK. On a positive id it saves the setting under its new
 * trigger, deletes the copy keyed by the old triggerId and returns the chosen trigger info with an
 * OK result; otherwise it shows an error and returns result 0.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class TriggerUpdateTask extends p {
    final TriggerItemClickListener parent;
    final long triggerId;

    TriggerUpdateTask(TriggerItemClickListener triggerItemClickListener, long j) {
        this.parent = triggerItemClickListener;
        this.triggerId = j;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updateNotifySetting(this.parent.activity.settingInfo);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        Long l = (Long) result;
        // A null or non-positive id, such as 0, counts as failure.
        if (l != null && l > 0) {
            // Store the record under the new trigger, then remove the one stored under the old trigger
            this.parent.activity.settingInfo.id = l;
            SdkHolder.sdk.database.save(this.parent.activity.settingInfo);
            // Restoring the old triggerId and calling setPkNotifyId again points the delete at the
            // old record, and settingInfo keeps the old triggerId afterwards.
            this.parent.activity.settingInfo.triggerId = this.triggerId;
            this.parent.activity.settingInfo.setPkNotifyId();
            SdkHolder.sdk.database.delete(this.parent.activity.settingInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", this.parent.activity.triggerEventInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.parent.activity.setResult(-1, intent);
            this.parent.activity.finish();
            return;
        }
        SdkHolder.dataStore.showErrorMessage("更新失败...");
        this.parent.activity.setResult(0);
        this.parent.activity.finish();
    }
}
