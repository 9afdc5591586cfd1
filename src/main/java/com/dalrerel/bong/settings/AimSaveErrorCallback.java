/*
 * Progress listener passed as the third BaseCommand argument in AimSaveTask: on any progress value
 * it dismisses the progress dialog and shows the save-failed dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class AimSaveErrorCallback implements BaseCommand.ProgressListener {
    final AimSaveTask parent;

    AimSaveErrorCallback(AimSaveTask aimSaveTask) {
        this.parent = aimSaveTask;
    }

    @Override
    public final void onProgress(int progress) {
        this.parent.activity.progressDialog.dismiss();
        this.parent.activity.showUpdateFailDialog();
    }
}
