/*
 * Progress callback that, on any progress report and ignoring its value, tells the owning
 * listener's adapter host the request is finished and shows the alarm_clock_new_fail message.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class AlarmSwitchFailCallback implements BaseCommand.ProgressListener {
    final AlarmSwitchListener parent;

    AlarmSwitchFailCallback(AlarmSwitchListener parent) {
        this.parent = parent;
    }


    @Override
    public final void onProgress(int progress) {
        parent.adapter.host.onRequestFinished();
        SdkHolder.dataStore.showMessage(R.string.alarm_clock_new_fail);
    }



}
