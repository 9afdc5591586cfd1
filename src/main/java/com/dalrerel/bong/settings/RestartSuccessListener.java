/*
 * Completion listener for the restart command. onComplete shows a restart-succeeded message
 * through SdkHolder.dataStore.showMessage and changes nothing else.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class RestartSuccessListener implements BaseCommand.CompleteListener {
    final CommonSettingActivity activity;

    @Override
    public final void onComplete() {
        SdkHolder.dataStore.showMessage("重启成功了...");
    }

    RestartSuccessListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }
}
