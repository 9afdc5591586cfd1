/*
 * Completion listener for the bind command. It records the device as the activity's selection and
 * switches the screen to the confirm view, where the user accepts or rejects it.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class BindSuccessCallback implements BaseCommand.CompleteListener {
    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;

    BindSuccessCallback(BongXBindActivity activity, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onComplete() {
        activity.selectedDevice = device;
        BongXBindActivity.showConfirmView(activity);
    }
}
