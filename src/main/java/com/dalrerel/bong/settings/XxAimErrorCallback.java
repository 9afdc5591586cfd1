/*
 * Progress listener for the XX screen: on any progress value it closes the progress dialog and
 * shows an error message through SdkHolder.dataStore, with no retry.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class XxAimErrorCallback implements BaseCommand.ProgressListener {
    final UserAimForXXActivity activity;

    XxAimErrorCallback(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onProgress(int progress) {
        this.activity.dismissProgressDialog();
        SdkHolder.dataStore.showErrorMessage("设置失败");
    }
}
