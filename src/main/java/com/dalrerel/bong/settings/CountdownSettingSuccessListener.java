/*
 * Completion listener for the countdown command sent by StartCountdownSettingClickListener. It
 * dismisses the progress dialog and shows the success message, leaving the activity open, unlike
 * CountdownStartSuccessListener.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class CountdownSettingSuccessListener implements BaseCommand.CompleteListener {
    final StartCountdownSettingClickListener parent;

    CountdownSettingSuccessListener(StartCountdownSettingClickListener startCountdownSettingClickListener) {
        this.parent = startCountdownSettingClickListener;
    }

    @Override
    public final void onComplete() {
        this.parent.activity.dismissProgressDialog();
        SdkHolder.dataStore.show("设置成功...");
    }
}
