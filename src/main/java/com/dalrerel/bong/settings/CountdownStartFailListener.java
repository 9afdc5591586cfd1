/*
 * BaseCommand's ProgressListener for StartCountdownClickListener's command. Any onProgress call
 * dismisses the progress dialog and shows the setting-failed message, ignoring the int.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class CountdownStartFailListener implements BaseCommand.ProgressListener {
    final StartCountdownClickListener parent;

    CountdownStartFailListener(StartCountdownClickListener startCountdownClickListener) {
        this.parent = startCountdownClickListener;
    }

    @Override
    public final void onProgress(int i) {
        this.parent.activity.dismissProgressDialog();
        SdkHolder.dataStore.show("设置失败...");
    }
}
