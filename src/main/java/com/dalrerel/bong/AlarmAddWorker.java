/*
 * Uploads the clock settings handed over by AlarmAddTask and records the outcome: a success
 * message, the upload flag on the settings, and the result passed to the callback.
 */
package com.dalrerel.bong;

import com.litesuits.android.a.p;

final class AlarmAddWorker extends p {
    final AlarmAddTask task;

    AlarmAddWorker(AlarmAddTask task) {
        this.task = task;
    }

    @Override
    protected final void a(Object result, Exception exception) {
        Boolean success = (Boolean)result;
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.cancel();

        }
        // Success needs both no exception and a true result, and that one value is both stored on
        // the settings and passed to onResult.
        boolean succ = exception == null && success;
        if (succ) {
            AlarmClockManager.sdk.errorListener.show(R.string.alarm_clock_add_suc);
        }
        task.settings.setUpload(succ);
        if (task.callback != null) {
            task.callback.onResult(succ);
        }

    }

    @Override
    protected final Object c() {
        return AlarmClockManager.sdk.uploadClockSettings(task.settings);
    }

    @Override
    protected final void a() {
        task.settings.setUpload(false);
    }
}
