/*
 * Sync listener for removing an alarm clock, following the same event order as the add flow. A
 * connection report stops the running sync, the stop report pushes the clock list, and the finish
 * report starts an AlarmCancelWorker that deletes the clock. A sync error cancels the progress
 * dialog and calls onFailure on the callback.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.model.ClockSettings;

import java.util.List;

/**
 * AlarmCancelWorker reads dialog, callback and settings straight from the package-visible fields
 * of this instance.
 */
public final class AlarmCancelTask extends SyncListener {
    final AlarmClockManager owner;
    final List clocks;
    final ProgressDialog dialog;
    final AlarmClockManager.AlarmClockCallback callback;
    final Context context;
    final ClockSettings settings;

    public AlarmCancelTask(AlarmClockManager manager,
            List clocks,
            ProgressDialog dialog,
            AlarmClockManager.AlarmClockCallback callback, Context context, ClockSettings settings) {
        this.owner = manager;
        this.clocks = clocks;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.settings = settings;
    }

	@Override
	public final void onSyncStop() {
        AlarmClockManager.sdk.appHelper.syncClockSettings(clocks);
	}

	@Override
	public final void onError(SyncError error) {
		// The dialog is cancelled before the callback runs, and only if it is still showing, so a
		// dialog that is already closed is left alone.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		if (this.callback != null) {
			AlarmClockManager.AlarmClockCallback localCallback = this.callback;
            String str = context.getString(R.string.alarm_clock_cancel_fail);
			localCallback.onFailure();
		}
	}

	@Override
	public final void onConnected() {
        AlarmClockManager.sdk.appHelper.stopSync();
	}

	@Override
	public final void onSyncFinished() {
        new AlarmCancelWorker(this).c(new Object[0]);
	}

}
