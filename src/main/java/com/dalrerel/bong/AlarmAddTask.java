/*
 * Sync listener for adding an alarm clock, driven by the order in which the sync reports events. A
 * connection report stops the running sync, and the stop report pushes the clock list to the
 * device. Once the sync finishes, the add is handed to a new AlarmAddWorker, which uploads the
 * settings. A sync error cancels the progress dialog if it is still showing and calls onFailure on
 * the callback.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.model.ClockSettings;

import java.util.List;

final class AlarmAddTask extends SyncListener {

    final AlarmClockManager owner;
    final List clocks;
    /**
     * AlarmAddWorker reads dialog, callback and settings straight from these fields after the sync
     * has finished.
     */
    final ProgressDialog dialog;
    final AlarmClockManager.AlarmClockCallback callback;
    final Context context;
    final ClockSettings settings;

    AlarmAddTask(AlarmClockManager owner, List clocks, ProgressDialog dialog2, AlarmClockManager.AlarmClockCallback callback,
                 Context context, ClockSettings clockSettings) {
        this.owner = owner;
        this.clocks = clocks;
        this.dialog = dialog2;
        this.callback = callback;
        this.context = context;
        this.settings = clockSettings;
    }

	@Override
	public final void onSyncStop() {
        AlarmClockManager.sdk.appHelper.syncClockSettings(clocks);
	}

	@Override
	public final void onError(SyncError error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (callback != null) {
            AlarmClockManager.AlarmClockCallback localCallback = this.callback;
            String str = context.getString(R.string.alarm_clock_new_fail);
			localCallback.onFailure();
        }
	}
	@Override
	public final void onConnected() {
        AlarmClockManager.sdk.appHelper.stopSync();
	}
	@Override
	public final void onSyncFinished() {
        new AlarmAddWorker(this).c(new Object[0]);

	}
}
