/*
 * Ends a timed-out update. It drops every pending callback and message on the updater's handler,
 * including any scan timeout, reports the general update failure and dismisses the progress dialog
 * if it is showing.
 */
package com.dalrerel.bong;

final class UpdateFailTask implements Runnable {

    final UpdateTimeoutTask parent;

    UpdateFailTask(UpdateTimeoutTask updateTimeoutTask) {
        parent = updateTimeoutTask;
    }

    @Override
    public final void run() {
        parent.updater.handler.removeCallbacksAndMessages(null);
        parent.updater.sdk.errorListener.onError(R.string.tips_update_fail);
        if (parent.updater.progressDialog != null && parent.updater.progressDialog.isShowing()) {
            parent.updater.progressDialog.dismiss();
        }
    }

}
