/*
 * Sends the long-quiet setting to the device on click. A cancelable progress dialog opens, the
 * activity's bleRequest receives the hex command from buildLongQuiet, and the SDK sends it.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class SyncQuietSettingListener implements View.OnClickListener {
    final LongQuietSettingActivity activity;

    SyncQuietSettingListener(LongQuietSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.sync_ing));
        activity.progressDialog.setCancelable(true);
        // The flag is encoded as 1 when longQuietEnabled is true and 0 otherwise, and quietMinutes
        // is narrowed to int.
        activity.bleRequest.setHexCommand(BongCommands.buildLongQuiet(!activity.longQuietEnabled ? 0 : 1, (int) activity.quietMinutes));
        SdkHolder.sdk.sendCommand((BaseCommand) activity.bleRequest);
    }
}
