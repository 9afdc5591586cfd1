/*
 * Entry point for adding an alarm clock. It shows a cancelable progress dialog, then starts a
 * scan-and-sync with an AlarmAddTask. When the settings index is 0 it instead closes the dialog,
 * shows the upper-limit message and reports failure. It also holds the shared SDK instance that
 * the alarm tasks and workers reach through this class.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.List;

public final class AlarmClockManager {
	public static BongSdk sdk = BongSdk.getInstance();

	public final void addAlarmClock(List<ClockSettings> clocks, ClockSettings settings, Context context,
			AlarmClockCallback callback) {
		ProgressDialog dialog = ProgressDialog.show(
				context,
                null,
                sdk.user.isBongII() ? context.getString(R.string.touch_yeskey)
						: context.getString(R.string.alarm_clock_new), true, false);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// An index of 0 is handled as no free slot, which is the case that leads to the
		// alarm_clock_upto_max message.
		if (settings.getIndex() != 0) {
			sdk.appHelper.scanAndSync(BongSdk.createBleDevice(),
					new AlarmAddTask(this, clocks, dialog, callback, context, settings));
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			sdk.errorListener.show(R.string.alarm_clock_upto_max);
            String str = context.getString(R.string.alarm_clock_new_fail);
			callback.onFailure();
		}
	}

	public interface AlarmClockCallback {
        void onResult(boolean success);

        void onFailure();
    }
}
