/*
 * Completion path for the long-quiet command. It closes the dialog and shows a success tip, then
 * stores quietMinutes and longQuietEnabled under their preference keys, so the stored values
 * change only when this runs.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class QuietSettingSaveCallback implements BaseCommand.CompleteListener {
    final LongQuietSettingActivity activity;

    QuietSettingSaveCallback(LongQuietSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.dismissProgressDialog();
        SdkHolder.dataStore.showTip("设置成功");
        SdkHolder.sdk.preferences.putLong("key_activity_time", activity.quietMinutes);
        SdkHolder.sdk.preferences.putBoolean("key_long_quiet", activity.longQuietEnabled);
    }
}
