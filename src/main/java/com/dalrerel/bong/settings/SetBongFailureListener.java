/*
 * Reacts to a bong command's progress callback on NoDisturbActivity by closing the progress
 * dialog, showing a failure toast and flipping the do-not-disturb switch back; the progress value
 * is ignored.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SetBongFailureListener implements BaseCommand.ProgressListener {
    final NoDisturbActivity activity;

    SetBongFailureListener(NoDisturbActivity noDisturbActivity) {
        this.activity = noDisturbActivity;
    }

    @Override
    public final void onProgress(int paramInt) {
        this.activity.dismissProgressDialog();
        SdkHolder.dataStore.showToast("设置bongXX失败");
        this.activity.mNoDisturbSwitch.setChecked(!this.activity.mNoDisturbSwitch.checked);
    }
}
