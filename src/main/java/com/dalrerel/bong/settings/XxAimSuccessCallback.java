/*
 * Holds the XX aim activity so that a completed command hands control to the static saveAim, the
 * same entry point the refresh and retry buttons use.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

/**
 * After the device write completes, continues with saveAim.
 */
final class XxAimSuccessCallback implements BaseCommand.CompleteListener {
    final UserAimForXXActivity activity;

    XxAimSuccessCallback(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onComplete() {
        UserAimForXXActivity.saveAim(this.activity);
    }
}
