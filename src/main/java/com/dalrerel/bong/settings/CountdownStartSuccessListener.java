/*
 * Completion listener for StartCountdownClickListener's countdown command. It dismisses the
 * progress dialog, shows the success message, and then finishes CountDownTimerForBongXXActivity.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class CountdownStartSuccessListener implements BaseCommand.CompleteListener {
    final StartCountdownClickListener parent;

    CountdownStartSuccessListener(StartCountdownClickListener startCountdownClickListener) {
        this.parent = startCountdownClickListener;
    }

    @Override
    public final void onComplete() {
        this.parent.activity.dismissProgressDialog();
        SdkHolder.dataStore.show("设置成功...");
        this.parent.activity.finish();
    }
}
