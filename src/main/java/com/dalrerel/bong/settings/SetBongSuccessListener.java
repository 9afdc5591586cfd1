package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SetBongSuccessListener implements BaseCommand.CompleteListener {
    final NoDisturbActivity activity;

    SetBongSuccessListener(NoDisturbActivity noDisturbActivity) {
        this.activity = noDisturbActivity;
    }

    /**
     * Runs once the bong command completes: saves it with runSyncTask, then confirms success
     * with a toast.
     */
    public final void onComplete() {
        NoDisturbActivity.runSyncTask(this.activity);
        SdkHolder.dataStore.showToast("设置bongXX成功");
    }
}
