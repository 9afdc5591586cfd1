/*
 * BaseCommand's ProgressListener for the countdown command built by
 * StartCountdownSettingClickListener. Any onProgress call, whatever its int, dismisses the
 * progress dialog and shows the setting-failed message.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class CountdownSettingFailListener implements BaseCommand.ProgressListener {
    final StartCountdownSettingClickListener parent;

    CountdownSettingFailListener(StartCountdownSettingClickListener startCountdownSettingClickListener) {
        this.parent = startCountdownSettingClickListener;
    }

    @Override
    public final void onProgress(int i) {
        this.parent.activity.dismissProgressDialog();
        SdkHolder.dataStore.show("设置失败...");
    }
}
