/*
 * Used as a command's ProgressListener. Any onProgress call, whatever its int, shows the
 * bong_x_restart_fial string through SdkHolder.dataStore.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class RestartFailListener implements BaseCommand.ProgressListener {
    final CommonSettingActivity activity;

    @Override
    public final void onProgress(int i) {
        SdkHolder.dataStore.show(R.string.bong_x_restart_fial);
    }

    RestartFailListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }
}
