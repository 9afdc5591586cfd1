/*
 * Deletes the clock settings passed in by AlarmCancelTask and reports the result. Its a() marks
 * the settings as deleted and not uploaded.
 */
package com.dalrerel.bong;

import com.litesuits.android.a.p;

final class AlarmCancelWorker extends p {
    final AlarmCancelTask task;

    AlarmCancelWorker(AlarmCancelTask task) {
        this.task = task;
    }

    @Override
    protected final void a(Object result, Exception exception) {
        // Boolean.TRUE.equals treats a null or non-Boolean result as failure without throwing.
        boolean succses = Boolean.TRUE.equals(result);
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.cancel();
        }
        if (succses) {
            AlarmClockManager.sdk.errorListener.show(R.string.alarm_clock_cancel_suc);
        }
        if (task.callback != null) {
            task.callback.onResult(exception == null && succses);
        }
        return;
    }

    @Override
    protected final Object c() {
        return AlarmClockManager.sdk.deleteClock(task.settings);
    }

    @Override
    protected final void a() {
        task.settings.setUpload(false);
        task.settings.setDelete(true);
    }
}
