/*
 * Completion listener that, once its command finishes, passes the alarm settings and the
 * activity's clock list on to AlarmSaveTask, calling that task's c method with an empty argument
 * array.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.model.ClockSettings;

import java.util.ArrayList;

final class AlarmSaveCallback implements BaseCommand.CompleteListener {
    final AlarmAddActivity activity;
    final ClockSettings settings;
    final ArrayList list;

    AlarmSaveCallback(AlarmAddActivity alarmAddActivity, ClockSettings clockSettings, ArrayList arrayList) {
        this.activity = alarmAddActivity;
        this.settings = clockSettings;
        this.list = arrayList;
    }

    @Override
    public final void onComplete() {
        new AlarmSaveTask(this).c(new Object[0]);
    }
}
