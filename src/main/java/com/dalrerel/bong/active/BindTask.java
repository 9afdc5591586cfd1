/*
 * Checks the activity's bong with SdkHolder.sdk.verifyBong in c(). In a() the Boolean outcome
 * takes one of three paths: an error dialog whose button restarts the scan, a follow-up command
 * built with code 100, or a failure toast.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.support.ExceptionDialogHandler;
import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.a.p;

final class BindTask extends p {
    final BongXXBindActivity activity;

    BindTask(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception error) throws Exception {
        Boolean success = (Boolean) result;
        BleLog.log(BongXXBindActivity.TAG, "onPostExecuteSafely " + success);
        if(error != null) {
            (new ExceptionDialogHandler(this.activity.activity, new BindRetryDialogListener(this))).handle(error);
        } else if(success != null && success.booleanValue()) {
            // Both listeners on this command, BindRetryCallback on completion and BindFailCallback
            // on progress, lead to handleBindSuccess.
            BaseCommand command = new BaseCommand(BongCommands.buildCommand(100), new BindRetryCallback(this),
                    new BindFailCallback(this));
            SdkHolder.sdk.sendCommand(command);
        } else {
            SdkHolder.dataStore.toast(this.activity.getString(R.string.bong_bind_fail));
        }

        // These steps run on all three paths, including a null result with no error, which only
        // shows the toast.
        this.activity.yesButton.setEnabled(true);
        this.activity.noButton.setEnabled(true);
        this.activity.bindProgressDialog.dismiss();
    }

    @Override
    protected final Object c() throws Exception {
        BleLog.log(BongXXBindActivity.TAG, "bind info to server");

        return SdkHolder.sdk.verifyBong(this.activity.bong);
    }
}
