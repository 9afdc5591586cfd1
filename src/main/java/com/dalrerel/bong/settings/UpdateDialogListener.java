/*
 * Handles the update dialog. Confirm and cancel do the same thing: post "start" to deviceHelper
 * and refresh the upgrade red dot on the CommonSettingActivity reached through the parent
 * UpdateConfirmCallback.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.BongUpdater;
import com.dalrerel.sdk.SdkHolder;

final class UpdateDialogListener implements BongUpdater.ConfirmListener {
    final UpdateConfirmCallback parent;

    UpdateDialogListener(UpdateConfirmCallback updateConfirmCallback) {
        this.parent = updateConfirmCallback;
    }

    @Override
    public final void onConfirm() {
        SdkHolder.sdk.deviceHelper.post("start");
        this.parent.activity.updateUpgradeRedDot();
    }

    @Override
    public final void onCancel() {
        SdkHolder.sdk.deviceHelper.post("start");
        this.parent.activity.updateUpgradeRedDot();
    }
}
