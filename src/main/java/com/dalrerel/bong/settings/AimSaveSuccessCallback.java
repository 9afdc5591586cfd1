/*
 * Runs when the step-target command sent by AimSaveTask completes: it closes the progress dialog,
 * shows the success message, copies the chosen calorie and sleep targets into the activity's user,
 * hands that user to SdkHolder.sdk.setUser and finishes the screen.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class AimSaveSuccessCallback implements BaseCommand.CompleteListener {
    final AimSaveTask parent;

    AimSaveSuccessCallback(AimSaveTask aimSaveTask) {
        this.parent = aimSaveTask;
    }

    @Override
    public final void onComplete() {
        this.parent.activity.progressDialog.dismiss();
        SdkHolder.dataStore.showMessage(R.string.update_suc);
        this.parent.activity.user.setTargetCalorie(this.parent.activity.targetCalorie);
        this.parent.activity.user.setTargetSleepTime(this.parent.activity.targetSleepTime);
        SdkHolder.sdk.setUser(this.parent.activity.user);
        this.parent.activity.finish();
    }
}
