/*
 * Failure callback for adding an alarm. The code passed to onProgress is ignored; it closes the
 * activity's progress dialog first, then shows the fixed "new alarm failed" toast.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class AlarmAddFailListener implements BaseCommand.ProgressListener {
    final AlarmAddActivity activity;

    AlarmAddFailListener(AlarmAddActivity alarmAddActivity) {
        this.activity = alarmAddActivity;
    }

    @Override
    public final void onProgress(int i) {
        this.activity.dismissProgressDialog();
        SdkHolder.dataStore.showToast(R.string.alarm_clock_new_fail);
    }
}
