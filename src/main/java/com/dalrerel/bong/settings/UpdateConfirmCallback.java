/*
 * Reacts to BongUpdater's prompt. A found version with z false shows the update dialog through
 * firmwareUpdater, and z true posts "start" to deviceHelper at once. Both callbacks refresh the
 * upgrade red dot.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.BongUpdater;
import com.dalrerel.sdk.SdkHolder;

final class UpdateConfirmCallback implements BongUpdater.PromptListener {
    final CommonSettingActivity activity;

    @Override
    public final void onVersionFound(String str, String str2, boolean z) {
        if (!z) {
            // UpdateDialogListener posts "start" on both confirm and cancel, so the dialog path
            // also ends with "start".
            this.activity.firmwareUpdater.showUpdateDialog(this.activity.activity, str, str2, z, new UpdateDialogListener(this));
        } else {
            SdkHolder.sdk.deviceHelper.post("start");
        }
        this.activity.updateUpgradeRedDot();
    }

    @Override
    public final void onStart() {
        this.activity.updateUpgradeRedDot();
        SdkHolder.sdk.deviceHelper.post("start");
    }

    UpdateConfirmCallback(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }
}
