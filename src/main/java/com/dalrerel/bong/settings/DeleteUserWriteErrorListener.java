/*
 * Progress listener holding a UserBleConnectCallback: on any progress value it closes that
 * callback's activity's progress dialog and calls a_2.c with a tag and text.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class DeleteUserWriteErrorListener implements BaseCommand.ProgressListener {
    final UserBleConnectCallback parent;

    DeleteUserWriteErrorListener(UserBleConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onProgress(int progress) {
        this.parent.activity.dismissProgressDialog();
        a_2.c("TiggerLight.TiggerLightUserActivity", "onErrorListener");
    }
}
