/*
 * When XxAimSaveTask's step-target command completes, this closes the progress dialog, shows the
 * success message, writes the calorie and sleep targets into the activity's user, passes that user
 * to SdkHolder.sdk.setUser and finishes the screen.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class XxAimSaveSuccessCallback implements BaseCommand.CompleteListener {
    final XxAimSaveTask parent;

    XxAimSaveSuccessCallback(XxAimSaveTask xxAimSaveTask) {
        this.parent = xxAimSaveTask;
    }

    @Override
    public final void onComplete() {
        this.parent.activity.dismissProgressDialog();
        SdkHolder.dataStore.showMessage(R.string.update_suc);
        this.parent.activity.user.setTargetCalorie(this.parent.activity.targetCalorie);
        this.parent.activity.user.setTargetSleepTime(this.parent.activity.targetSleepTime);
        SdkHolder.sdk.setUser(this.parent.activity.user);
        this.parent.activity.finish();
    }
}
