/*
 * Failure path for the long-quiet command. onProgress ignores its value, sets the switch to the
 * opposite of longQuietEnabled, closes the progress dialog and shows a failure tip.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class QuietSettingFailCallback implements BaseCommand.ProgressListener {
    final LongQuietSettingActivity activity;

    QuietSettingFailCallback(LongQuietSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress) {
        activity.longQuietSwitch.setChecked(!activity.longQuietEnabled);
        activity.dismissProgressDialog();
        SdkHolder.dataStore.showTip("设置失败");
    }
}
