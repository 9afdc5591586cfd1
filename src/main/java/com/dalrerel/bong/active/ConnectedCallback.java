/*
 * Completion listener for BongXXBindActivity: once its command completes, the found device becomes
 * selectedDevice and the confirm view is shown.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class ConnectedCallback implements BaseCommand.CompleteListener {
    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice item;

    ConnectedCallback(BongXXBindActivity activity, BongXXBindActivity.FoundDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onComplete() {
        this.activity.selectedDevice = this.item;
        BongXXBindActivity.showConfirmView(this.activity);
    }
}
